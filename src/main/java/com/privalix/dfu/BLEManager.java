/*
 * Wraps a BleModule so callers can open it against the Activity and callback given at construction
 * and close it again; each call returns the module's int result unchanged.
 */
package com.privalix.dfu;

import android.app.Activity;

import com.privalix.bluetooth.BleCallback;
import com.privalix.bluetooth.BleModule;

public class BLEManager {
    private static final String TAG = "BLE";
    private BleCallback callback;
    public BleModule ble;
    private Activity activity;
    public BLEManager(Activity activity, BleCallback callback){
        this.activity = activity;
        this.callback = callback;
        ble = new BleModule();
    }

    public int open() {
        return ble.open(activity, this.callback);
    }

    public int close() {
        return ble.close();
    }
}
