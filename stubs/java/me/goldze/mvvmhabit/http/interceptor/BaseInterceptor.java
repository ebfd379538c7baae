// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): the OkHttp interceptor
// that adds the app's shared request header (myHeader: app version, network flag, app user id) to
// every request; values not set yet are left out.
package me.goldze.mvvmhabit.http.interceptor;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class BaseInterceptor implements Interceptor {
    public static final Header myHeader = new Header();

    public static class Header {
        private String appVersion;
        private String network;
        private String appUserId;

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getNetwork() {
            return network;
        }

        public void setNetwork(String network) {
            this.network = network;
        }

        public String getAppUserId() {
            return appUserId;
        }

        public void setAppUserId(String appUserId) {
            this.appUserId = appUserId;
        }

        public Map<String, String> toMap() {
            Map<String, String> map = new LinkedHashMap<>();
            if (appVersion != null) map.put("appVersion", appVersion);
            if (network != null) map.put("network", network);
            if (appUserId != null) map.put("appUserId", appUserId);
            return map;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> e : myHeader.toMap().entrySet()) builder.header(e.getKey(), e.getValue());
        return chain.proceed(builder.build());
    }
}
