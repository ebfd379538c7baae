/*
 * Handles a device row's button. A disconnected device is connected and a connected one is
 * disconnected, both through the activity's bleModule by hardware address.
 */
package com.privalix;

import android.bluetooth.BluetoothProfile;
import android.view.View;
import android.widget.Button;

import com.privalix.bluetooth.ExtendedBluetoothDevice;
import com.privalix.bluetooth.R;

public final class DeviceButtonClickListener implements View.OnClickListener {
    public final BleScanActivity activity;
    public final ExtendedBluetoothDevice device;
    public DeviceButtonClickListener(BleScanActivity activity, ExtendedBluetoothDevice device) {
        this.activity = activity;
        this.device = device;
    }
    /**
     * The connecting and disconnecting states fail both checks, so clicks in those states do
     * nothing. Only the connect path relabels the button at once; after a disconnect, the labels
     * wait for onDisconnect.
     */
    @Override
    public void onClick(View v) {
        if (this.device.manager.getConnectionState() == BluetoothProfile.STATE_DISCONNECTED) {
            // set button status.
            Button button = v.findViewById(R.id.button);
            button.setText("连接中...");

            // connect
            this.activity.bleModule.connect(this.device.device.getAddress());
        }
        else if (this.device.manager.getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
            this.activity.bleModule.disconnect(this.device.device.getAddress());
        }
    }
}
