/*
 * Receives the new MTU after a change, along with the GATT and the status.
 */
package com.zenmerel.blelib.host.core.callback;

import android.bluetooth.BluetoothGatt;

public interface MTUCallback {
    void onMTUChanged(BluetoothGatt gatt, int mtu, int status);
}
