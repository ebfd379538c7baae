// Stand-in for the WCH OTA library's logger (com.zenmerel.otalib).
package com.zenmerel.otalib.utils;

import android.util.Log;

public class LogTool {
    public static void d(String message) {
        Log.d("WCHOTA", message);
    }
}
