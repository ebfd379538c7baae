/*
 * Subclass of the Nordic BleManager that turns service and characteristic UUID strings into
 * library requests. The characteristic-based builders resolve the characteristic through
 * findCharacteristic, which caches lookups and reads services from the BluetoothGatt captured in
 * isRequiredServiceSupported, so they only work once that capture has happened. When the
 * characteristic cannot be found they return null instead of a request or callback, and callers
 * must check for that before enqueuing. closeBluetoothGatt reports the disconnect to the
 * ExtendedBleManagerCallback and empties the cache, so the next connection resolves
 * characteristics afresh.
 */
package com.privalix.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.ConnectionPriorityRequest;
import no.nordicsemi.android.ble.ReadRequest;
import no.nordicsemi.android.ble.ValueChangedCallback;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.data.Data;

public class ExtendedBleManager extends BleManager {

    /**
     * Full 128-bit form of the 16-bit id 2902, built on the Bluetooth base UUID.
     */
    static final UUID CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Keys use the caller's strings unchanged, so a short id such as 180D and its full 128-bit
     * form occupy separate entries; the cache is emptied on disconnect.
     */
    private HashMap<String, BluetoothGattCharacteristic> bluetoothGattCharaDict = new HashMap<>();
    /**
     * Set only by isRequiredServiceSupported and set back to null by closeBluetoothGatt.
     */
    private BluetoothGatt bluetoothGatt;

    ExtendedBleManagerCallback callback;

    public ExtendedBleManager(@NonNull Context context) {
        super(context);
    }

    /**
     * Logs and returns null when the characteristic is not found; otherwise the byte array is
     * wrapped in a Data for the library's writeCharacteristic.
     */
    public WriteRequest writeCharacteristicRequest(final String serviceId, final String characteristicId, final byte[] data) {
        BluetoothGattCharacteristic charixteristic = findCharacteristic(serviceId, characteristicId);
        if (charixteristic == null) {
            LoggerUtil.d("ExtendedBLE", "write chara fail: service:" + serviceId + " chara:" + characteristicId);
            return null;
        }

        return writeCharacteristic(charixteristic, new Data(data));
    }

    /**
     * Builds the library request that enables notifications on the resolved characteristic, or
     * returns null when it cannot be resolved.
     */
    public WriteRequest enableNotificationRequest(final String serviceId, final String characteristicId) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceId, characteristicId);
        if (characteristic == null) return null;

        return enableNotifications(characteristic);
    }
    public WriteRequest enableIndicationsRequest(final String serviceId, final String characteristicId) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceId, characteristicId);
        if (characteristic == null) return null;

        return enableIndications(characteristic);
    }
    /**
     * Both callback setters register the library's value-changed callback for the resolved
     * characteristic and return null instead when it is missing.
     */
    public ValueChangedCallback setIndicationCallback(final String serviceId, final String characteristicId) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceId, characteristicId);
        if (characteristic == null) return null;

        return setIndicationCallback(characteristic);
    }
    public ValueChangedCallback setNotificationCallback(final String serviceId, final String characteristicId) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceId, characteristicId);
        if (characteristic == null) return null;

        return setNotificationCallback(characteristic);
    }

    public WriteRequest writeDescriptorRequest(final String serviceId, final String characteristicId, final String descriptorId, final byte[] data) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceId, characteristicId);
        if (characteristic == null) {
            return null;
        }
        // Without an explicit descriptor the client characteristic configuration descriptor is used
        UUID descriptorUUID = CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID;
        // Example: descriptorId "2901" becomes 00002901-0000-1000-8000-00805f9b34fb through
        // Util.NameToUUID; if the characteristic has no such descriptor, getDescriptor yields null
        // and that null is passed to the library.
        if (descriptorId != null && !descriptorId.isEmpty()) {
            descriptorUUID = Util.NameToUUID(descriptorId);
        }
        return writeDescriptor(characteristic.getDescriptor(descriptorUUID), data);
    }
    public ReadRequest readCharacteristicRequest(final String serviceId, final String characteristicId) {
        BluetoothGattCharacteristic characteristic = findCharacteristic(serviceId, characteristicId);
        if (characteristic == null) {
            LoggerUtil.d("ExtendedBLE", "read chara fail: service:" + serviceId + " chara:" + characteristicId);
            return null;
        }
        return readCharacteristic(characteristic);
    }
    public ConnectionPriorityRequest requestConnectionPriorityRequest(int connectionPriority) {
        return requestConnectionPriority(connectionPriority);
    }
    public void setCallback(ExtendedBleManagerCallback callback) {
        this.callback = callback;
    }
    /**
     * The callback is notified before clearing, because the address is read from bluetoothGatt,
     * which is set to null right after; any exception is only logged.
     */
    public void closeBluetoothGatt(){
        try {
            if (this.callback != null && this.bluetoothGatt != null) {
                this.callback.onDeviceDisconnected(this.bluetoothGatt.getDevice().getAddress());
            }
            bluetoothGattCharaDict.clear();
            bluetoothGatt = null;

        }
        catch (Exception e){
            LoggerUtil.d("ExtendedBLE", "closeBluetoothGatt " +e.getMessage());
        }
    }
    /**
     * Returning true makes the library connect with the autoConnect flag, so Android waits for the
     * device and connects when it is in range.
     */
    @Override
    public boolean shouldAutoConnect() {
        return true;
    }
    /**
     * Accepts every device whatever services it has, and keeps the gatt for later characteristic
     * lookups.
     */
    @Override
    public boolean isRequiredServiceSupported(@NonNull final BluetoothGatt gatt) {
        super.isRequiredServiceSupported(gatt);
        this.bluetoothGatt = gatt;
        return true;
    }

    public BluetoothGattCharacteristic findCharacteristic(
            String uuidServiceString, String uuidCharacterisicString){
        // Characteristics are cached under "service|characteristic"
        String cacheKey = uuidServiceString.concat("|").concat(uuidCharacterisicString);
        // A cached entry is returned even when its value is null.
        if(bluetoothGattCharaDict.containsKey(cacheKey)){
            return bluetoothGattCharaDict.get(cacheKey);
        }
        UUID uuidService = Util.NameToUUID(uuidServiceString);
        UUID uuidCharacteristic = Util.NameToUUID(uuidCharacterisicString);

        // A cache miss needs bluetoothGatt to be set; before isRequiredServiceSupported or after
        // closeBluetoothGatt this throws NullPointerException.
        BluetoothGattService gattService = bluetoothGatt.getService(uuidService);
        if (gattService != null) {
            BluetoothGattCharacteristic character = gattService.getCharacteristic(uuidCharacteristic);
            // When the service exists but lacks the characteristic, null is cached and later calls
            // skip the GATT lookup; a missing service is not cached.
            bluetoothGattCharaDict.put(cacheKey, character);
            return character;
        }

        return null;
    }

}
