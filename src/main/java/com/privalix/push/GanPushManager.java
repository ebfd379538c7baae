/*
 * Lazily created single instance that reports push details: the token stays empty, the platform is
 * "none", and initialization does nothing.
 */
package com.privalix.push;

import android.content.Context;

public class GanPushManager {

    private static GanPushManager instance = null;

    private String mToken = "";

    public static GanPushManager getInstance() {
        if (instance == null) {
            instance = new GanPushManager();
        }
        return instance;
    }

    public String getToken() {
        return mToken;
    }

    public String getPlatform() {
        return "none";
    }

    /**
     * Returns 0 for any context; the context is not read.
     */
    public int initGANPush(Context context) {
        return 0;
    }
}
