package com.zenmerel.blelib.host.core.callback;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;

import com.zenmerel.blelib.host.core.Connection;

import java.util.List;

/**
 * 连接回调接口
 */
public interface ConnectCallback {

    /**
     * 连接成功回调
     * @param address 设备地址
     * @param connection Connection对象
     */
    void OnConnectSuccess(String address, Connection connection);

    /**
     * 断连事件回调
     * @param address 设备地址
     * @param device BluetoothDevice对象
     * @param status 断连状态
     */
    void OnDisconnect(String address, BluetoothDevice device, int status);

    /**
     * 正在连接的事件回调
     * @param address 设备地址
     */
    void OnConnecting(String address);

    /**
     * 发现服务事件回调
     * @param address 设备地址
     * @param gattServices 服务列表
     */
    void OnDiscoverService(String address, List<BluetoothGattService> gattServices);

    /**
     * 连接超时事件回调
     * @param address 设备地址
     */
    void OnConnectTimeout(String address);
}
