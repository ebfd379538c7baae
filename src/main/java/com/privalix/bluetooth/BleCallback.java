/*
 * Callback contract through which the Bluetooth layer reports events to its host: scan start, each
 * found address and scan end; connection and disconnection with a status code; permission changes;
 * and the results of notification, indication, read, write, descriptor and connection-priority
 * operations, most of them keyed by device id, MAC address and service.
 */
package com.privalix.bluetooth;

public interface BleCallback {
    void onScanStarted();
    void onScanFound(String macAddress);
    void onScanCompleted();

    void onConnect(String macAddress, int status);
    void onDisconnect(String macAddress, int status);
    void onPermissionUpdated(boolean[] permission);

    void onEnableNotification(String deviceId, String macAddress, String serviceAddress, boolean enableNotify, int status);
    void onEnableIndications(String deviceId, String macAddress, String serviceAddress, boolean enableIndication, int status);
    void onCharacteristicChange(String deviceId, String macAddress, String serviceAddress, byte[] data);
    void onCharacteristicWrite(String deviceId, String macAddress, String serviceAddress, int status);
    void onCharacteristicRead(String deviceId, String macAddress, String serviceAddress, byte[] data, int status);
    void onRequestConnectionPriority(String deviceId, int status);
    void onWriteDescriptor(String deviceId, String macAddress, String serviceAddress, int status);
    void onReceiveJSONData(String jsonStr);
}
