// A plain stand-in for the QQ open SDK (com.tencent.tauth; no registry serves it, and no QQ app is here).
// It answers as an installed QQ whose user agrees to sign in: login hands the listener, on the main thread,
// the JSON QQ returns ({ret, openid, access_token, expires_in}); the openid is the same for every sign-in of
// one app id, the access token new each time. No session is kept, so isSessionValid is false and logout has
// nothing to end.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public boolean isQQInstalled(Context context) {
        return true;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                listener.onComplete(new JSONObject().put("ret", 0)
                        .put("openid", "QQ" + Integer.toHexString(String.valueOf(appId).hashCode()).toUpperCase())
                        .put("access_token", UUID.randomUUID().toString().replace("-", ""))
                        .put("expires_in", 7776000));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), e.toString()));
            }
        });
        return 0;
    }

    /** QQ's answer comes straight to the listener of login, so no activity result is ever QQ's here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
