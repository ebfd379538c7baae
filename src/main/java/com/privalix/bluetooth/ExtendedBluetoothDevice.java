/*
 * Wraps a BluetoothDevice together with its own ExtendedBleManager, which either constructor
 * creates. One constructor serves bonded devices and records no signal strength. The other builds
 * from a scan result, taking the advertised name and RSSI and deriving a model type from the name
 * and the advertising bytes. The connection observer installed on the manager only logs events,
 * except that a disconnect makes the manager drop its GATT reference and characteristic cache and
 * report the address to the callback installed through setCallback.
 */
package com.privalix.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import androidx.annotation.NonNull;

import com.privalix.command.CubeProtocol;

import no.nordicsemi.android.ble.observer.ConnectionObserver;
import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class ExtendedBluetoothDevice {
    /**
     * Placeholder RSSI for devices that were not seen in a scan.
     */
    static final int NO_RSSI = -1000;

    public final BluetoothDevice device;
    public String name;

    /**
     * Stays empty unless a scan record with a non-empty name was seen.
     */
    public String type = "";
    public  int rssi;
    public boolean isBonded;

    public ExtendedBleManager manager;
    private Context context;

    /**
     * Used for bonded devices: the name comes from the system device and rssi is NO_RSSI.
     */
    public ExtendedBluetoothDevice(BluetoothDevice device, Context context) {
        this.device = device;
        this.name = device.getName();
        this.rssi =  NO_RSSI;
        this.isBonded = true;
        this.context = context;
        initManager(context);

    }

    /**
     * Exact, case-sensitive comparison of address strings; a null argument gives false.
     */
    public boolean matches(String macAddress){
        return device.getAddress().equals(macAddress);
    }

    /**
     * When the scan record is missing, name stays null and type stays empty; rssi is taken from
     * the scan result in every case.
     */
    public ExtendedBluetoothDevice(final ScanResult scanResult, Context context) {
        this.device = scanResult.getDevice();
        if (scanResult.getScanRecord() != null) {
            final String deviceName = scanResult.getScanRecord().getDeviceName();
            this.name = deviceName;
            if (deviceName != null && !"".equals(deviceName)) {
                String recordString = CubeProtocol.bytes2HexString(scanResult.getScanRecord().getBytes());

                // The model is derived from the name prefix and, for "gan-" devices, the advertised data
                String model = "";
                // Order matters: "gan-st" is tested before the broader "gan-", so "GAN-ST12"
                // becomes GANTI without looking at the advertising bytes; "ganbot-" does not start
                // with "gan-" and so reaches its own branch.
                if (this.name.toLowerCase().startsWith("ganic251_") || this.name.toLowerCase().startsWith("gan251ui_")) {
                    model = "GANCU_TWOBYTWO";
                } else if (this.name.toLowerCase().startsWith("gan-st")) {
                    model = "GANTI";
                }
                else if (this.name.toLowerCase().startsWith("gan-")) {

                    // For other "gan-" names the hex text of the whole scan record is searched for
                    // fixed markers, and a name with neither marker falls back to GANCU.
                    if (recordString.contains("FF47414E544900")) {
                        model = "GANTI";
                    }
                    else if(recordString.contains("FF47414E524F00")){
                        model = "GANRO";
                    }
                    else {
                        model = "GANCU";
                    }
                }
                else if(this.name.toLowerCase().startsWith("ganbot-")){
                    model = "GANRO";
                }
                else if(this.name.toLowerCase().startsWith("wislide")){
                    model = "WISLIDE";
                }
                else {
                    // Any name without a known prefix is treated as GANCU.
                    model = "GANCU";
                }

                this.type = model;
            }
        }
        this.rssi = scanResult.getRssi();
        this.isBonded = false;
        this.context = context;
        initManager(context);

    }

    public boolean matches(final ScanResult scanResult) {
        return device.getAddress().equals(scanResult.getDevice().getAddress());
    }

    /**
     * Afterwards manager is null, so setCallback throws until initManager runs again.
     */
    public void destroy(){
        this.manager.close();
        this.manager.callback = null;
        this.manager = null;
    }

    /**
     * Creates a manager only when none exists, so repeated calls keep the existing manager and its
     * observer.
     */
    public void  initManager(Context context) {
        if (this.manager == null) {
            this.manager = new ExtendedBleManager(context);
            this.manager.setConnectionObserver(new ConnectionObserver() {

                @Override
                public void onDeviceConnecting(@NonNull BluetoothDevice bluetoothDevice) {
                    LoggerUtil.e("ExtendedBluetoothDevice", "ExtendedBluetoothDevice onDeviceConnecting ");
                }

                @Override
                public void onDeviceConnected(@NonNull BluetoothDevice bluetoothDevice) {
                    LoggerUtil.e("ExtendedBluetoothDevice", "ExtendedBluetoothDevice onDeviceDisconnected ");

                }

                @Override
                public void onDeviceFailedToConnect(@NonNull BluetoothDevice device, int reason) {
                    LoggerUtil.e("ExtendedBluetoothDevice", "ExtendedBluetoothDevice onDeviceFailedToConnect reason:" + reason);
                }

                @Override
                public void onDeviceReady(@NonNull BluetoothDevice bluetoothDevice) {
                    LoggerUtil.e("ExtendedBluetoothDevice", "ExtendedBluetoothDevice onDeviceDisconnected ");
                }

                @Override
                public void onDeviceDisconnecting(@NonNull BluetoothDevice bluetoothDevice) {
                    LoggerUtil.e("ExtendedBluetoothDevice", "ExtendedBluetoothDevice onDeviceDisconnected ");

                }

                @Override
                public void onDeviceDisconnected(@NonNull BluetoothDevice device, int reason) {
                    LoggerUtil.e("ExtendedBluetoothDevice", "ExtendedBluetoothDevice onDeviceDisconnected reason:" + reason);
                    // Clears the manager's GATT reference and cache and notifies its callback, so
                    // a reconnect looks characteristics up again.
                    manager.closeBluetoothGatt();

                }
            });
            this.manager.shouldAutoConnect();
        }
    }
    /**
     * Needs a live manager; the previous callback is replaced, not added to.
     */
    public void setCallback(ExtendedBleManagerCallback callback) {
        this.manager.callback = callback;
    }

}
