package com.privalix.dfu;

/**
 * The device a firmware package is sent to.
 */
public class DFUDevice {
    private final String address;
    private final String name;

    public DFUDevice(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
