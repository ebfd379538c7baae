package com.priretia.mvvmhabit.utils;

import com.priretia.mvvmhabit.app.AppApplication;
import com.priretia.mvvmhabit.game.GM;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on the app's two endpoints (getInstance: AppApplication.URL_ENDPOINT, getInstance2:
 * URL_ENDPOINT2), with Gson bodies and RxJava 2 Observables that run the call when subscribed.
 * Every request carries the session "token" unless its "noToken" header is true; a request sent
 * through withHeaders also carries the Authorization header and the app header (BaseInterceptor.
 * myHeader) as asked. A request sent otherwise carries the app header. Each instance is rebuilt when
 * its endpoint setting has changed since it was made.
 */
public class RetrofitClient {
    private static volatile RetrofitClient instance;
    private static volatile RetrofitClient instance2;
    /** {Authorization, app header} of the request running on this thread. */
    private static final ThreadLocal<boolean[]> HEADERS = new ThreadLocal<>();

    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(RetrofitClient::addHeaders)
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        String url = AppApplication.URL_ENDPOINT;
        if (instance == null || !instance.baseUrl.equals(url)) {
            synchronized (RetrofitClient.class) {
                if (instance == null || !instance.baseUrl.equals(url)) instance = new RetrofitClient(url);
            }
        }
        return instance;
    }

    public static RetrofitClient getInstance2() {
        String url = AppApplication.URL_ENDPOINT2;
        if (instance2 == null || !instance2.baseUrl.equals(url)) {
            synchronized (RetrofitClient.class) {
                if (instance2 == null || !instance2.baseUrl.equals(url)) instance2 = new RetrofitClient(url);
            }
        }
        return instance2;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    /** The request of observable, sent with or without the Authorization and app headers. */
    public static <T> Observable<T> withHeaders(Observable<T> observable, boolean authorization, boolean appHeader) {
        return new Observable<T>() {
            @Override
            protected void subscribeActual(Observer<? super T> observer) {
                HEADERS.set(new boolean[]{authorization, appHeader});
                try {
                    observable.subscribe(observer);
                } finally {
                    HEADERS.remove();
                }
            }
        };
    }

    private static Response addHeaders(okhttp3.Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        boolean[] headers = HEADERS.get();
        Request.Builder builder = request.newBuilder().removeHeader("noToken");
        String token = GM.getToken();
        if (!"true".equals(request.header("noToken")) && !token.isEmpty()) builder.header("token", token);
        if (headers != null && headers[0] && !GM.getAuthorization().isEmpty()) builder.header("Authorization", GM.getAuthorization());
        if (headers == null || headers[1]) {
            for (Map.Entry<String, String> e : BaseInterceptor.myHeader.toMap().entrySet()) builder.header(e.getKey(), e.getValue());
        }
        return chain.proceed(builder.build());
    }
}
