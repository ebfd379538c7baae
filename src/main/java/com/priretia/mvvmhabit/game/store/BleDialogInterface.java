/*
 * Lets a host drive the device dialog: it supplies the callback and app data, starts scans, and
 * forwards scan results and connection changes keyed by device address.
 */
package com.priretia.mvvmhabit.game.store;

import com.priretia.mvvmhabit.entity.DeviceItem;
import com.priretia.mvvmhabit.game.role.BaseLF;

import java.util.List;

public interface BleDialogInterface {
    void setSkipFragmentCallback(BaseLF.BleFragmentCallback bleFragmentCallback);
    void setAppData(String appData);
    void onConnect(String deviceId);
    void onDisConnect(String deviceId);

    void onScanFound(String data);
    void onScanCompleted();

    void doScan(List<DeviceItem> deviceItems);

}
