package com.privalix.dfu;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The DFU library's service that sends the package to the device. DFUManager starts it without a
 * notification (OtaBridge reports the progress itself), so there is no notification target.
 */
public class DFUService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return null;
    }
}
