// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): downloads a URL with
// OkHttp into the callback's destFileDir/destFileName, reporting progress, then success or error.
package me.goldze.mvvmhabit.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import me.goldze.mvvmhabit.http.download.ProgressCallBack;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownLoadManager {
    private static final DownLoadManager INSTANCE = new DownLoadManager();
    private final OkHttpClient client = new OkHttpClient();

    public static DownLoadManager getInstance() {
        return INSTANCE;
    }

    public void load(String downUrl, final ProgressCallBack callBack) {
        Request request;
        try {
            request = new Request.Builder().url(downUrl).build();
        } catch (IllegalArgumentException e) {
            callBack.onError(e);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " for " + downUrl);
                    File dir = new File(callBack.getDestFileDir());
                    dir.mkdirs();
                    long total = body.contentLength(), done = 0;
                    try (InputStream in = body.byteStream();
                         OutputStream out = Files.newOutputStream(new File(dir, callBack.getDestFileName()).toPath())) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            callBack.progress(done, total);
                        }
                    }
                } catch (Exception e) {
                    callBack.onError(e);
                    return;
                }
                callBack.onSuccess(null);
            }
        });
    }
}
