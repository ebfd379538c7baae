/*
 * Web screen that adds a native cube-algorithm bridge to its WebView as the CubeJS JavaScript
 * object, and turns the bridge's results and the back key into events sent to the page.
 */
package com.evvonix.cube_watch;

import android.os.Bundle;
import android.view.KeyEvent;

import com.evvonix.cube_watch.bridge.CubeAlgorithmNativeBridge;

import org.json.JSONException;
import org.json.JSONObject;

public class GanEvaluatingActivity extends GanWebActivity {

    /**
     * Assigned only after super.onCreate returns; addOtherBridge registers whatever this field
     * holds at the moment it runs.
     */
    CubeAlgorithmNativeBridge cubeAlgorithmNativeBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 构造算法库
        cubeAlgorithmNativeBridge = new CubeAlgorithmNativeBridge(this, new CubeAlgorithmNativeBridge.BridgeCallback() {
            @Override
            public void result(String eventName, Object message) {
                try {
                    // Wraps the result as {"data": message}, so 42 becomes {"data":42}; a
                    // non-finite number makes put throw JSONException, which is rethrown
                    // unchecked.
                    String msg = new JSONObject().put("data", message).toString();
                    sendEvent(eventName, msg);
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @Override
    protected void addOtherBridge() {
        webView.addJavascriptInterface(cubeAlgorithmNativeBridge, "CubeJS");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is always consumed here and handed to the page as an onBack event with an empty
            // payload.
            sendEvent("onBack","");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismiss(int resultCode) {
        hideFragments();
    }

}
