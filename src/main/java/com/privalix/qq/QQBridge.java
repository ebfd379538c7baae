/*
 * Wraps the Tencent QQ SDK for login, profile lookup and sharing to QQ or Qzone, and sends the
 * results to Unity through AndroidBridge. QQInit creates one Tencent instance held in a static
 * field, so later calls with another app id keep the first instance. After a login succeeds, the
 * token, expiry and openid are stored on that instance and the openid goes to Unity; then a user
 * info request sends the profile JSON. The host Activity must pass its activity results to
 * onActivityResult so the SDK can deliver login and share outcomes to the listeners here.
 */
package com.privalix.qq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.privalix.qq.qqapi.BaseUIListener;
import com.privalix.tools.AndroidBridge;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

public class QQBridge {
    private static final String TAG = "QQBridge";
    public static String APP_ID;
    public static Tencent qqAPI;
    private Activity activity;
    private static final int SHARE_QQ = 0;
    private static final int SHARE_QZONE = 4;

    public QQBridge(Activity activity){
        this.activity = activity;
    }

    /**
     * When the login succeeds, it stores the session before asking for the profile, because
     * updateUserInfo needs a valid session. On failure it sends an empty string on Unity's QQ
     * login error message.
     */
    IUiListener loginListener = new BaseUIListener() {
        @Override
        protected void onSuccessful(final JSONObject values) {
            Log.e("QQUiListener", "Login successful.");

            initOpenidAndToken(values);
            updateUserInfo();
        }

        protected void onFailed()
        {
            AndroidBridge.getInstance().CallUnity(AndroidBridge.getInstance().unityQQLoginErrorName, "");
        }
    };

    public void QQInit(String APP_ID) {
        if(qqAPI == null) {
            this.APP_ID = APP_ID;
            qqAPI = Tencent.createInstance(this.APP_ID,activity);
        }
    }

    /**
     * Throws if QQInit has not run, because qqAPI is still null.
     */
    public boolean IsQQInstalled() {
        return qqAPI.isQQInstalled(activity);
    }

    /**
     * Without QQInit it only logs an error. A valid session is logged out first, so the login UI
     * always runs and the listener receives a new token.
     */
    public void LoginQQ(String scope) {
        if (qqAPI == null) {
            Log.e(TAG, "qq api is not inited.");
            return;
        }
        if (!qqAPI.isSessionValid()) {
            qqAPI.login(activity, scope, loginListener);
        } else {
            qqAPI.logout(activity);
            qqAPI.login(activity, scope, loginListener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("QQBridge", "-->onActivityResult " + requestCode  + " resultCode=" + resultCode);
        // Codes 11101 and 10102 go to the login listener and 10103 goes to the share listener; any
        // other code is ignored.
        if (requestCode == 11101 ||
                requestCode == 10102) {
                Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }else if(requestCode == 10103)
        {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }
    }

    /**
     * The session is saved only when all three values are non-empty. A missing key makes getString
     * throw, and the exception is caught and logged, so Unity gets no openid.
     */
    private void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                qqAPI.setAccessToken(token, expires);
                qqAPI.setOpenId(openId);
                qqAPI.saveSession(jsonObject);
                AndroidBridge.getInstance().CallUnity(AndroidBridge.getInstance().unitySendToQQOpenId, openId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "Parse response to json error.");
        }
    }

    /**
     * Runs only while the session is valid. On success the profile JSON goes to Unity; on failure
     * nothing is sent.
     */
    private void updateUserInfo() {
        if (qqAPI != null && qqAPI.isSessionValid()) {
            IUiListener listener = new BaseUIListener() {
                @Override
                protected void onSuccessful(JSONObject response) {
                    AndroidBridge.getInstance().CallUnity(AndroidBridge.getInstance().unitySendToQQResultName, response.toString());
                }
                protected void onFailed(){

                }
            };
            UserInfo info = new UserInfo(activity, qqAPI.getQQToken());
            info.getUserInfo(listener);
        }
    }

    IUiListener qqShareListener = new BaseUIListener() {
        @Override
        protected void onSuccessful(final JSONObject values) {
            Log.e("QQUiListener", "QQ Share successful.");
        }

        protected void onFailed()
        {
            Log.e("QQUiListener", "QQ Share Fail.");
        }
    };

    /**
     * Returns 1 after starting a QQ share with req_type 1, and 2 after a Qzone share. Any other
     * qqOrQZone value returns -1 and shares nothing; for example, qqOrQZone 4 returns 2, and 3
     * returns -1.
     */
    public int shareWebPageToQQ(String shareUrl, String webTitle, String webSummary,int qqOrQZone) {
        final Bundle params = new Bundle();
        if(qqOrQZone == SHARE_QQ){
            params.putInt("req_type", 1);
            params.putString("title", webTitle);
            params.putString("summary", webSummary);
            params.putString("targetUrl", shareUrl);
            qqAPI.shareToQQ(this.activity, params, qqShareListener);
            return 1;
        }else if(qqOrQZone == SHARE_QZONE){
            //SHARE_TO_QZONE_KEY_TYPE  不需要设置跟QQ一样
            params.putString("title", webTitle);
            params.putString("targetUrl", shareUrl);
            params.putString("summary", webSummary);
            qqAPI.shareToQzone(this.activity, params, qqShareListener);
            return 2;
        }
        return -1;
    }

    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }
}
