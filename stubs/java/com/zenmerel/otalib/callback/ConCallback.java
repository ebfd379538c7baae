// Stand-in for the WCH OTA library's connection callback (com.zenmerel.otalib), with the members the app uses.
package com.zenmerel.otalib.callback;

import android.bluetooth.BluetoothDevice;

public interface ConCallback {
    void OnConnectSuccess(String mac);

    void OnConnectTimeout(String mac);

    void OnDisconnect(String mac, BluetoothDevice device, int status);

    void OnInvalidDevice(String mac);

    void OnConnecting(String mac);
}
