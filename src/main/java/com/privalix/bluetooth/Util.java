/*
 * Static helpers for converting UUID names, for switching notifications or indications on a
 * characteristic directly through BluetoothGatt, and for posting an app event report. The enable
 * helpers first turn on local delivery with setCharacteristicNotification. Then, when a descriptor
 * UUID is given, they write the enable or disable value to that descriptor, and their boolean says
 * whether each step was accepted. eventReport sends its JSON on a new thread and never reports the
 * outcome to its caller.
 */
package com.privalix.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.icu.util.Calendar;
import android.icu.util.TimeZone;
import android.os.Build;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

public class Util {
    private static UUID IntToUUID(int uuidInt) {
        long msb = ((uuidInt & 0xffffffffL) << 32) | 0x1000;
        long lsb = 0x800000805f9b34fbL;
        return new UUID(msb, lsb);
    }

    /**
     * Four-character names are treated as 16-bit ids on the Bluetooth base UUID, so "180D" becomes
     * 0000180D-0000-1000-8000-00805f9b34fb. Any other length goes to UUID.fromString unchanged,
     * which throws IllegalArgumentException if it is not a UUID; a null name throws
     * NullPointerException.
     */
    public static UUID NameToUUID(String uuidName) {
        String realName = uuidName;
        if (realName.length() == 4) {
            realName = String.format("0000%s-0000-1000-8000-00805f9b34fb", uuidName);
        }

        return UUID.fromString(realName);
    }

    /**
     * Gives the lowercase 36-character form from UUID.toString.
     */
    public static String UUIDToName(UUID uuidName) {
        return uuidName.toString();
    }

    /**
     * Characters 4 to 7 hold the 16-bit part of a base-UUID id:
     * 0000180d-0000-1000-8000-00805f9b34fb gives "180d".
     */
    public static String UUIDToShortName(UUID uuidName) {
        return uuidName.toString().substring(4,8);
    }

    /**
     * Returns false before changing anything when gatt or the characteristic is null, or when the
     * characteristic lacks the indicate property.
     */
    public static boolean enableIndications(BluetoothGatt gatt, boolean isEnable, BluetoothGattCharacteristic bluetoothGattCharacteristic, String descriptorUUID) {
        if (null == gatt || null == bluetoothGattCharacteristic) return false;

        if ((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) == 0) {
            return false;
        }
        boolean success = gatt.setCharacteristicNotification(bluetoothGattCharacteristic, isEnable);
        if (success == false) {
            return false;
        }
        // A null descriptorUUID stops after the local step and returns true, so no remote write
        // happens.
        if (descriptorUUID == null) {
            return true;
        }
        // Unlike enableNotification there is no fallback descriptor here; a malformed
        // descriptorUUID throws IllegalArgumentException.
        BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic.getDescriptor(UUID.fromString(descriptorUUID));
        if (descriptor == null) {
            return false;
        }
        // On disable the descriptor is cleared, so the write turns
        // indications off remotely.
        if (isEnable) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
        } else {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }
        // True only means the write was started; its result arrives later through the GATT
        // callback.
        return gatt.writeDescriptor(descriptor);
    }

    public static boolean enableNotification(BluetoothGatt gatt, boolean isEnable, BluetoothGattCharacteristic bluetoothGattCharacteristic, String descriptorUUID) {
        if (gatt == null || bluetoothGattCharacteristic == null) return false;

        // Requires the notify property, so a characteristic that only indicates is refused here.
        if ((bluetoothGattCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
            return false;
        }

        boolean success = gatt.setCharacteristicNotification(bluetoothGattCharacteristic, isEnable);
        if (!success) {
            return false;
        }

        if (descriptorUUID == null) {
            return true;
        }

        BluetoothGattDescriptor descriptor = bluetoothGattCharacteristic.getDescriptor(UUID.fromString(descriptorUUID));
        if (descriptor == null) {
            // Falls back to the standard configuration descriptor when the named one is absent.
            descriptor = bluetoothGattCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
            if (descriptor == null) {
                return false;
            }
        }

        if (isEnable) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }

        return gatt.writeDescriptor(descriptor);
    }



    /**
     * Returns 0 as soon as the thread starts, so the caller never learns whether the report was
     * sent; the thread reads resources and the package name from activity while it runs.
     */
    public static int eventReport(Activity activity, String eventId, String eventData) {
        Thread thread = new Thread(){
            @Override
            public void run(){
                super.run();
                HttpURLConnection connection = null;
                try {
                    URL url = new URL("https://api.vendor.example/gw/data/spi/data-center/event/app/report");
                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept", "application/json");
                    connection.setDoOutput(true);
                    OutputStream os = connection.getOutputStream();
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("appId", "YOUR_APP_ID");
                    jsonObj.put("subAppId", "YOUR_SUB_APP_ID");
                    jsonObj.put("channel", "");
                    int osVersion = Build.VERSION.SDK_INT;
                    jsonObj.put("osVersion", osVersion);
                    jsonObj.put("language", activity.getResources().getConfiguration().locale.getLanguage());
                    jsonObj.put("originLanguage", activity.getResources().getConfiguration().locale.getLanguage());
                    jsonObj.put("clientVersion", "");
                    jsonObj.put("osType", "1");
                    jsonObj.put("brand", Build.BRAND);
                    if (osVersion >=  Build.VERSION_CODES.N) {
                        Calendar cal = Calendar.getInstance();
                        TimeZone tz = cal.getTimeZone();
                        // The raw offset is in milliseconds and becomes seconds here: UTC+8 gives
                        // 28800000 / 1000 = 28800. Daylight saving is not included, and below API
                        // level N the field is left out.
                        jsonObj.put("clientZone", tz.getRawOffset()/1000);
                    }
                    jsonObj.put("userType", "3");
                    // Epoch milliseconds at the moment the JSON is built.
                    jsonObj.put("clientEventTime", new Date().getTime());
                    jsonObj.put("networkType", "1");
                    jsonObj.put("eventId", eventId);
                    jsonObj.put("eventData", eventData);
                    jsonObj.put("packageName", activity.getPackageName());

                    // Encoded as UTF-8 to match the JSON content type.
                    byte[] bytesToSend = jsonObj.toString().getBytes("utf-8");
                    os.write(bytesToSend, 0, bytesToSend.length);
                    // Reading the response code completes the request; the code itself is not
                    // used, and any exception falls into the empty catch while finally still
                    // disconnects.
                    connection.getResponseCode();


                } catch (Exception e) {
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        };
        thread.start();
        return 0;
    }
}
