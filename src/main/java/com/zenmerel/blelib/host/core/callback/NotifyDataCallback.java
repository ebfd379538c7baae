package com.zenmerel.blelib.host.core.callback;

/**
 * 特征值 notify或indicate 事件回调接口
 */
public interface NotifyDataCallback {

    /**
     * notify或indicate回调
     * @param address 设备地址
     * @param data 回调数据
     */
    void OnData(String address, byte[] data);
}
