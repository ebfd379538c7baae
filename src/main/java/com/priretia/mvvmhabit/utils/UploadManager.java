package com.priretia.mvvmhabit.utils;

import com.priretia.mvvmhabit.app.AppApplication;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads files for the web screens: asks the upload service for a URL to put a file to, and puts
 * a multipart body to a URL, with the page's token and entrant token as headers when given. When
 * AppApplication.UPLOAD_HOST is set, every upload URL is sent to that host instead, path and query
 * kept.
 */
public class UploadManager {
    private static final UploadManager INSTANCE = new UploadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static UploadManager getInstance() {
        return INSTANCE;
    }

    public void getFileUrl(String url, Callback callback) {
        client.newCall(new Request.Builder().url(host(url)).build()).enqueue(callback);
    }

    public void putFile(String url, RequestBody body, Callback callback) {
        putFile(url, body, callback, null, null);
    }

    public void putFile(String url, RequestBody body, Callback callback, String token, String entrantToken) {
        Request.Builder request = new Request.Builder().url(host(url)).put(body);
        if (token != null && !token.isEmpty()) request.header("token", token);
        if (entrantToken != null && !entrantToken.isEmpty()) request.header("entrantToken", entrantToken);
        client.newCall(request.build()).enqueue(callback);
    }

    private static HttpUrl host(String url) {
        HttpUrl u = HttpUrl.get(url);
        if (AppApplication.UPLOAD_HOST == null || AppApplication.UPLOAD_HOST.isEmpty()) return u;
        HttpUrl h = HttpUrl.get(AppApplication.UPLOAD_HOST);
        return u.newBuilder().scheme(h.scheme()).host(h.host()).port(h.port()).build();
    }
}
