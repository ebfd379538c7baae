/*
 * Exposes a single cube model to page JavaScript through four @JavascriptInterface methods that
 * move, reset, set or read its facelet state. Each call is mirrored to the callback under its own
 * method name. Inside this class, the simple name BridgeCallback resolves to the nested
 * single-method interface, not the package-level one. The bridge does nothing while the callback
 * is null.
 */
package com.evvonix.cube_watch.bridge;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.privalix.bridge.lib.Cube;

public class CubeAlgorithmNativeBridge {
    BridgeCallback mBridgeCallback;

    /**
     * One model per bridge, shared by all four calls, so moves accumulate until a reset or a
     * set-state call.
     */
    Cube cubeAlgo = new Cube(3);

    private Activity mActivity;
    //cube_algo_move
    //cube_algo_reset
    //cube_algo_set_state
    //cube_algo_get_facelets

    public CubeAlgorithmNativeBridge(Activity activity, BridgeCallback bridgeCallback) {
        this.mBridgeCallback = bridgeCallback;
        this.mActivity = activity;
    }
    @JavascriptInterface
    public String cube_algo_move(String data) {
        // With a null callback the move is not applied, but the input string is still returned
        // unchanged.
        if (this.mBridgeCallback != null) {
            cubeAlgo.apply(data);
            // Only the logged and reported copy has each apostrophe replaced by "^". The model
            // receives the original text, so "R'" is applied as "R'" and reported as "R^".
            Log.e("CubeAlgorithm","cube_algo_move "+data.replace("'", "^"));
            this.mBridgeCallback.result("cube_algo_move", data.replace("'", "^"));
        }

        return data;
    }

    @JavascriptInterface
    public void cube_algo_reset(String data) {
        if (this.mBridgeCallback != null) {
            // The string holds nine of each face letter in U, R, F, D, L, B order. The incoming
            // data is ignored except for being echoed to the callback.
            cubeAlgo.setCubeState("UUUUUUUUURRRRRRRRRFFFFFFFFFDDDDDDDDDLLLLLLLLLBBBBBBBBB");
            Log.e("CubeAlgorithm","cube_algo_reset");
            this.mBridgeCallback.result("cube_algo_reset", data);
        }
    }

    @JavascriptInterface
    public void cube_algo_set_state(String data) {
        if (this.mBridgeCallback != null) {
            cubeAlgo.setCubeState(data);
            Log.e("CubeAlgorithm","cube_algo_set_state "+data);
            this.mBridgeCallback.result("cube_algo_set_state", data);
        }
    }

    @JavascriptInterface
    public String cube_algo_get_facelets(String data) {
        // Stays empty when there is no callback, so JavaScript gets "" rather than a state string.
        String state="";
        if (this.mBridgeCallback != null) {
            state = cubeAlgo.getCubeState();
            Log.e("CubeAlgorithm","cube_algo_get_facelets "+state);
            this.mBridgeCallback.result("cube_algo_get_facelets", state);
        }
        return state;
    }
    public interface BridgeCallback {
        void result(String method, Object data);
    }
}
