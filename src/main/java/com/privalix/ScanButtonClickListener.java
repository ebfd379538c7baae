/*
 * Toggles scanning from the scan button, asking for permissions first when they are missing.
 */
package com.privalix;

import android.view.View;

public final class ScanButtonClickListener implements View.OnClickListener {
    public final BleScanActivity activity;
    public ScanButtonClickListener(BleScanActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Without permissions the click only requests them, and this click neither starts nor
        // stops a scan.
        if (!this.activity.bleModule.hasPermissions()) {
            this.activity.bleModule.requestPermissions();
            return;
        }

        // start/stop scan.
        if (this.activity.bleModule.isScanning()) {
            this.activity.bleModule.stopScan();
            this.activity.scanButton.setText("扫描魔方");
        } else {
            this.activity.startScan();
            this.activity.scanButton.setText("停止扫描");
        }

    }
}
