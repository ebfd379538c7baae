package com.zenmerel.blelib.host.core.callback;

/**
 * 特征值 read 事件回调接口
 */
public interface ReadCallback {

    /**
     * read 回调 有数据
     * @param address 设备地址
     * @param data 回调数据
     */
    void OnReadSuccess(String address, byte[] data);

    /**
     * read 回调 无数据
     * @param address 设备地址
     */
    void OnReadNull(String address);
}
