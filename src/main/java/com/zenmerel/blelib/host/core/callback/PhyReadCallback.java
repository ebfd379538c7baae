package com.zenmerel.blelib.host.core.callback;

/**
 * 读取phy eg: BluetoothGatt的回调
 */
public interface PhyReadCallback {

}
