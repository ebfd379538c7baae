/*
 * Sends debug logs through android.util.Log, all under one shared, changeable tag.
 */
package com.zenmerel.blelib.utils;

import android.util.Log;

/**
 * 打印日志类
 */
public class LogUtil {

    /**
     * Public and not final, so any caller can change the tag for all later logs.
     */
    public static String TAG = "BLELOG";

    public static void d(String msg){
        Log.d(TAG, msg);
    }

    /**
     * The tag argument becomes part of the message text, separated by spaces; the log tag is still
     * TAG.
     */
    public static void d(String tag, String msg1, String msg2){
        Log.d(TAG, tag + " " +msg1 + " " + msg2);
    }
}
