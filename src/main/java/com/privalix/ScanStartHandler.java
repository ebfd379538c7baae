/*
 * Opens the activity's BleModule after dispatching any message it receives, passing the activity
 * as both arguments; onCreate sends it a single delayed message.
 */
package com.privalix;

import android.os.Handler;
import android.os.Message;

public final class ScanStartHandler extends Handler {
    public final BleScanActivity activity;
    public ScanStartHandler(BleScanActivity activity) {
        this.activity = activity;
    }
    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        // open ble module
        this.activity.bleModule.open(this.activity, this.activity);
    }
}
