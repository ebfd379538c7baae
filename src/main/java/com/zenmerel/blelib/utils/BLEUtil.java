/*
 * Asks the application's PackageManager whether the device has the Bluetooth Low Energy system
 * feature.
 */
package com.zenmerel.blelib.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class BLEUtil {

    /**
     * 判断是否支持ble
     */
    public static boolean isSupportBLE(Context context) {
        // The application context is used, so any Context works, including an Activity.
        return context.getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }
}
