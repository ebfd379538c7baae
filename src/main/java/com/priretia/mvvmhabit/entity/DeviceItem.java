package com.priretia.mvvmhabit.entity;

/**
 * One row of the BLE device picker: the device's name and address, and its link status
 * (0 none, 1 connecting, 2 connected).
 */
public class DeviceItem {
    public String name;
    public String address;
    public int status;

    public String getAddress() {
        return address;
    }
}
