/*
 * Exposes BleModule singleton operations as plain calls and converts integer status codes to
 * booleans, with 0 meaning success. The methods hold no state of their own and delegate directly.
 * The exceptions are exit, which stops the process, and getSystemInfo, which reports build fields
 * as JSON. Connect, read, write and notification calls take the device address, so one instance
 * can address several devices.
 */
package com.privalix.bridge;

import android.os.Build;

import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.DeviceList;
import com.privalix.bluetooth.LoggerUtil;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BleModuleBridge {
    public static final String TAG = "GanJS";

    public BleModuleBridge() {
    }

    /**
     * 请求开启蓝牙权限
     */
    public void bleRequestPermission(){
         BleModule.getInstance().requestPermissions();
    }

    /**
     * 判断是否有蓝牙权限
     */
    public boolean bleHasPermission(){
        return  BleModule.getInstance().hasBluetoothPermission();
    }

    /**
     * 开始扫描蓝牙
     */
    public int bleScanStart(){
        // The argument 30 is passed to startScan unchanged. The int returned is BleModule's own
        // status, not converted to a boolean.
        return  BleModule.getInstance().startScan(30);
    }

    public DeviceList bleGetScanResult(){
        // Returns the singleton's deviceList field itself, so callers see the same object the
        // scanner fills rather than a snapshot.
        return  BleModule.getInstance().deviceList;
    }

    public void bleScanStop(){
        BleModule.getInstance().stopScan();
    }

    /**
     * 连接蓝牙
     * @param address
     */
    public boolean bleConnect(String address){
        return  BleModule.getInstance().connect(address) == 0;
    }

    /**
     * 获取连接情况
     * @param address
     */
    public boolean bleIsConnected(String address){
        return  BleModule.getInstance().isConnected( address);
    }

    /**
     * 读取特征值
     * @param address
     */
    public boolean bleRead(String address, String serviceUUID, String characterUUID){
        return  BleModule.getInstance().readCharacteristic( address,serviceUUID,characterUUID) == 0;
    }


    /**
     * 写入特征值
     * @param address
     */
    public boolean bleWrite(String address, String serviceUUID, String characterUUID, byte[] data){
        // Logs every byte of the payload before writing. The result is true only when
        // writeCharacteristic returns 0.
        LoggerUtil.i(TAG , "ble_write: address=" + address + ", service=" + serviceUUID + ", characteristic=" + characterUUID + ", data=" + Arrays.toString(data));
        return  BleModule.getInstance().writeCharacteristic( address,serviceUUID,characterUUID,data) == 0;

    }

    /**
     * 开启通知
     * @param address
     */
    public boolean bleEnableNotify(String address, String serviceUUID, String characterUUID, String descriptor){
        // Enable and disable share enableNotification and differ only in the leading boolean.
        return  BleModule.getInstance().enableNotification(true,address,serviceUUID,characterUUID,descriptor) == 0;
    }

    /**
     * 关闭通知
     * @param address
     */
    public boolean bleDisableNotify(String address, String serviceUUID, String characterUUID, String descriptor){
        return  BleModule.getInstance().enableNotification(false, address, serviceUUID, characterUUID, descriptor) == 0;
    }

    /**
     * 断开蓝牙
     * @param address
     */
    public boolean bleDisconnect( String address){
        LoggerUtil.e("BleModuleBridge" , "BleModuleBridge bleDisconnect "+address);
         return BleModule.getInstance().disconnect(address) == 0;
    }


    public boolean bleIsScanning(){
         return BleModule.getInstance().isScanning();
     }



    public void exit() {
        // Ends the whole Java process with status 0, not just this bridge, so nothing after it
        // runs.
        System.exit(0);
    }

    /**
     * 获取系统信息
     */
    public String getSystemInfo() {
        // 构造JSON字符串
        JSONObject jsonBody = new JSONObject();
        try {
            // A JSONException from any put is rethrown unchecked, so callers need no catch and
            // never receive partial JSON.
            jsonBody.put("brand", Build.BRAND);
            jsonBody.put("model", Build.MODEL);
            jsonBody.put("release", Build.VERSION.RELEASE);
            jsonBody.put("sdk", Build.VERSION.SDK_INT);
            jsonBody.put("board", Build.BOARD);
            jsonBody.put("device", Build.DEVICE);
            jsonBody.put("display", Build.DISPLAY);
            jsonBody.put("fingerprint", Build.FINGERPRINT);
            jsonBody.put("host", Build.HOST);
            jsonBody.put("id", Build.ID);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

        return jsonBody.toString();
    }


}
