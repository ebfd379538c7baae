/*
 * Builds a DfuServiceInitiator from a device, a firmware zip and the run's settings, then starts
 * DFUService with it. The returned DfuServiceController is how the caller pauses or aborts the
 * running update.
 */
package com.privalix.dfu;

import android.content.Context;

import no.nordicsemi.android.dfu.DfuServiceController;
import no.nordicsemi.android.dfu.DfuServiceInitiator;

/**
 * Starts the Nordic DFU of a firmware zip on a device; progress comes through the DFU library's listeners.
 */
public class DFUManager {
    private final Context context;

    public DFUManager(Context context) {
        this.context = context;
    }

    public DfuServiceController install(ZipFile file, DFUDevice device, DFUSettings settings) {
        // Notifications are disabled and the service is not run in the foreground, so the library
        // shows no progress of its own. Packet receipts and bond keeping come from DFUSettings.
        DfuServiceInitiator starter = new DfuServiceInitiator(device.getAddress())
                .setDeviceName(device.getName())
                .setKeepBond(settings.keepBondInformation)
                .setPacketsReceiptNotificationsEnabled(settings.packetsReceiptNotification)
                .setPacketsReceiptNotificationsValue(settings.numberOfPackets)
                .setDisableNotification(true)
                .setForeground(false)
                .setZip(file.getUri());
        return starter.start(context, DFUService.class);
    }
}
