/*
 * Serializable pair of a device's MAC address and name, both public and mutable.
 */
package com.privalix.bluetooth;

import java.io.Serializable;

public class BleDeviceInfo implements Serializable {
    public String macAddress;
    public String name;

    public BleDeviceInfo(final String macAddress, final String name) {
        this.macAddress = macAddress;
        this.name = name;
    }
}
