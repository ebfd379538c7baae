/*
 * Single hook through which a manager reports a disconnected device's MAC address.
 */
package com.privalix.bluetooth;

public interface ExtendedBleManagerCallback {
    void onDeviceDisconnected(String macAddress);
}
