// A plain stand-in for the ThinkingData analytics SDK (cn.thinkingdata.analytics, not served): no
// analytics service is here, so nothing is sent: once started, it prints each tracked event
// ("TDAnalytics <event> <properties>").
package cn.thinkingdata.analytics;

import android.content.Context;

import org.json.JSONObject;

public class TDAnalytics {
    private static String appId;

    public static void init(Context context, String appId, String serverUrl) {
        TDAnalytics.appId = appId;
    }

    public static void enableAutoTrack(int autoTrackEventType) {
    }

    public static void login(String accountId) {
    }

    public static void track(String eventName, JSONObject properties) {
        if (appId != null) System.out.println("TDAnalytics " + eventName + " " + properties);
    }
}
