package com.zenmerel.blelib.host.core.callback;

/**
 * 特征值 write 事件回调接口
 */
public interface WriteCallback {

    /**
     * write 回调
     * @param address 设备地址
     * @param data 回调数据
     */
    void OnWriteSuccess(String address, byte[] data);
}
