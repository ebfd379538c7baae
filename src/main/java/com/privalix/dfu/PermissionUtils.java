/*
 * Requests the location or Bluetooth runtime permissions that suit the device's platform version,
 * and reports whether the device has a Bluetooth adapter that is switched on. The BluetoothManager
 * and its adapter are looked up on the first check and cached in fields for later calls.
 */
package com.privalix.dfu;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

public class PermissionUtils {

    private static final String TAG = "PERMISSION";
    private Activity activity;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private static final String[] BLE_PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    private static final String[] ANDROID_12_BLE_PERMISSIONS = new String[]{
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    /**
     * On API 31 and up it asks for scan, connect and fine location. On API 23 to 30 it asks for
     * both location permissions. Below API 23 it requests nothing, because runtime permissions do
     * not exist there.
     */
    public void requestBlePermissions(int requestCode) {
        if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.S) {
            activity.requestPermissions(ANDROID_12_BLE_PERMISSIONS, requestCode);
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            activity.requestPermissions(BLE_PERMISSIONS, requestCode);
        }
    }

    public PermissionUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Checks adapter state, not granted permissions: it returns true only when an adapter exists
     * and is enabled, and false when no Activity was given.
     */
    public boolean hasBluetoothPermission() {
        if (activity == null) {
            return false;
        }

        //检查蓝牙是否开启
        if(bluetoothManager == null){
            bluetoothManager = (BluetoothManager)activity.getSystemService(Context.BLUETOOTH_SERVICE);
            // If the service lookup returns null, bluetoothManager stays null, so the next call
            // tries the lookup again.
            if(bluetoothManager != null){
                bluetoothAdapter = bluetoothManager.getAdapter();
            }
        }

        return !(bluetoothManager == null || bluetoothAdapter == null || !bluetoothAdapter.isEnabled());
    }

    // 请求蓝牙相关的权限
    public boolean requestBluetoothPermission() {
        if (activity == null) {
            return false;
        }
        requestBlePermissions(1);
        return true;
    }
}
