package com.privalix.dfu;

/**
 * Options of one DFU run; the defaults are those of the DFU library.
 */
public class DFUSettings {
    public boolean packetsReceiptNotification = false;
    public int numberOfPackets = 12;
    public boolean keepBondInformation = false;
}
