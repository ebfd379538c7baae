package com.zenmerel.blelib.host.core.callback;

/**
 * 获取rssi 回调接口 eg: BluetoothGatt的回调
 */
public interface RSSICallback {


}
