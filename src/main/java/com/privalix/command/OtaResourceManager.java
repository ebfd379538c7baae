/*
 * Hands out one shared instance whose single OkHttp client runs every request. getOtaResource only
 * queues a GET for the url, and the response or failure comes back later through the caller's
 * Callback.
 */
package com.privalix.command;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Fetches remote resources (protocol rules and files) asynchronously.
 */
public final class OtaResourceManager {
    private static OtaResourceManager instance;
    private final OkHttpClient client = new OkHttpClient();

    /**
     * Synchronized, so two concurrent first calls still create only one instance and one client.
     */
    public static synchronized OtaResourceManager getInstance() {
        if (instance == null) {
            instance = new OtaResourceManager();
        }
        return instance;
    }

    public void getOtaResource(String url, Callback callback) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }
}
