/*
 * Adapts the QQ SDK's UI callbacks into two hooks: cancel and error both go to onFailed, and a
 * completed call with a non-empty JSONObject goes to onSuccessful. Subclasses override only the
 * hooks they need, and both do nothing by default.
 */
package com.privalix.qq.qqapi;

import android.util.Log;

import com.tencent.tauth.DefaultUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class BaseUIListener extends DefaultUiListener {
    public static final String TAG = "QQUiListener";

    @Override
    public void onCancel() {
        Log.d(TAG, "BaseUIListener on Cancel! ");
        onFailed();
    }

    @Override
    public void onComplete(Object response) {
        // A null or empty response is logged and dropped without calling either hook, so a
        // subclass hears nothing for it.
        if (null == response) {
            Log.d(TAG, "QQ request error. response is null.");
            return;
        }
        // The cast assumes the SDK delivers a JSONObject, and any other type throws
        // ClassCastException here.
        JSONObject jsonResponse = (JSONObject) response;
        if (jsonResponse.length() == 0) {
            Log.d(TAG, "QQ request error. response length is 0.");
            return;
        }

        Log.d(TAG, "QQ request successfully! To call Unity API");
        onSuccessful(jsonResponse);
    }

    @Override
    public void onError(UiError e) {
        Log.d(TAG, "BaseUIListener request on Error!: " + e.toString() + ", type=" + e.errorMessage);
        onFailed();
    }

    protected void onFailed() {
    }

    protected void onSuccessful(JSONObject jsonResponse) {
    }
}
