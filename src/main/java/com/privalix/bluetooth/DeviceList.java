/*
 * Keeps two lists of ExtendedBluetoothDevice, bonded and scanned, and looks devices up by scan
 * result or MAC address. Bonded devices are always checked first, so a bonded entry wins over a
 * scanned one with the same address. Only the scanned list is pruned or cleared; bonded entries
 * stay for the life of the object.
 */
package com.privalix.bluetooth;

import android.bluetooth.BluetoothGatt;

import java.util.ArrayList;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class DeviceList {
    private final ArrayList<ExtendedBluetoothDevice> listBondedValues = new ArrayList<>();
    private final ArrayList<ExtendedBluetoothDevice> listValues = new ArrayList<>();

    public void addBondedDevice(ExtendedBluetoothDevice device) {
        listBondedValues.add(device);
    }

    public void addDevice(ExtendedBluetoothDevice device) {
        listValues.add(device);
    }

    /**
     * Collects first and removes afterwards, because removing inside the for-each would throw
     * ConcurrentModificationException; devices that are not disconnected are kept, and each
     * removed one has its manager closed through destroy.
     */
    public void clearDevices() {
        ArrayList<ExtendedBluetoothDevice> toBeRemoved = new ArrayList<ExtendedBluetoothDevice>();
        for(ExtendedBluetoothDevice device: listValues) {
            if(device.manager.getConnectionState() == BluetoothGatt.STATE_DISCONNECTED)
                toBeRemoved.add(device);
        }

        for(ExtendedBluetoothDevice device: toBeRemoved) {
            device.destroy();
            listValues.remove(device);
        }
    }

    /**
     * Unlike clearDevices, this drops every scanned entry without calling destroy on it.
     */
    public void close() {
        listValues.clear();
    }

    public ExtendedBluetoothDevice findDevice(ScanResult result) {
        for (final ExtendedBluetoothDevice device : listBondedValues)
            if (device.matches(result))
                return device;
        for (final ExtendedBluetoothDevice device : listValues)
            if (device.matches(result))
                return device;
        return null;
    }

    public ExtendedBluetoothDevice findDeviceByAddress(String address) {
        for (final ExtendedBluetoothDevice device : listBondedValues)
            if (device.matches(address))
                return device;
        for (final ExtendedBluetoothDevice device : listValues)
            if (device.matches(address))
                return device;
        return null;
    }

    /**
     * Returns the live list, so changes made through it affect later lookups.
     */
    public ArrayList<ExtendedBluetoothDevice> getDevices() {
        return listValues;
    }
}
