/*
 * Drives Bluetooth LE scanning, connecting and GATT requests through one singleton, and turns
 * device packets into JSON for registered BleCallback listeners. A scan fills deviceList and
 * reports each named advertisement that isGanDevice accepts. connect picks protocol files by name
 * and type, builds a ProtocolConfig with a native bridge, stores it per MAC address and enables
 * its notifications. Notifications and read replies pass through doReceiveJsonData, which
 * decrypts, trims, checks and parses them, forwards the results and feeds cube moves to the
 * bridge. Outcomes of queued requests reach listeners through one Handler, and open or setActivity
 * must run first.
 */
package com.privalix.bluetooth;

import android.app.Activity;
import android.app.UiModeManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.widget.Toast;

import com.ding.library.ActivityResultPermissionUtils;
import com.ding.library.Listener;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.bridge.cuberobot.CubeRobotNativeBridge;
import com.privalix.bridge.timer.CubeTimerNativeBridge;
import com.privalix.bridge.wislide.WiSlideNativeBridge;
import com.privalix.command.AesStringUtils;
import com.privalix.command.AdvertisementCommand;
import com.privalix.command.CommandModel;
import com.privalix.command.CubeProtocol;
import com.privalix.command.ProtocolConfig;
import com.privalix.command.OtaResourceManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.ble.ConnectionPriorityRequest;
import no.nordicsemi.android.ble.ReadRequest;
import no.nordicsemi.android.ble.WriteRequest;
import no.nordicsemi.android.ble.callback.DataReceivedCallback;
import no.nordicsemi.android.ble.callback.DataSentCallback;
import no.nordicsemi.android.ble.callback.FailCallback;
import no.nordicsemi.android.ble.callback.SuccessCallback;
import no.nordicsemi.android.ble.data.Data;
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat;
import no.nordicsemi.android.support.v18.scanner.ScanCallback;
import no.nordicsemi.android.support.v18.scanner.ScanFilter;
import no.nordicsemi.android.support.v18.scanner.ScanResult;
import no.nordicsemi.android.support.v18.scanner.ScanSettings;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds all state in the one instance from getInstance. Request methods such as
 * writeCharacteristic return 0 once a request is queued, and -1 when the device is unknown, not
 * connected or the request cannot be built. The real outcome comes later through callbackList.
 */
public class BleModule {
    private static final String TAG = "BleModule";
    private static BleModule bleModule;
    /**
     * Default scan length for startScan() with no argument: 30 * 1000 = 30000 ms before
     * delayStopScan first fires.
     */
    private static final long SCAN_DURATION = 30 * 1000;

    /**
     * MAC address that sendJSONData(String) falls back to when the JSON has no "address". connect,
     * addConnectedDevice and removeConnectedDevice overwrite it.
     */
    private String lastBleMacAddress = "";

    public static final String APP_ID = "1";
    private static String APP_PACKAGE_NAME = "com.privalix.cubestation";
    private static String SDK_SECRET_MODEL = ".alpha";
    private static String sdkVersion = "3.15";

    private static Map<String, Long> AUTH_DEADLINE_MAP = new HashMap<>();

    private BluetoothAdapter bluetoothAdapter;
    private BluetoothManager bluetoothManager;
    private Activity activity;

    UiModeManager uiModeManager;

    /**
     * Set by initBleModule. When true, startScan first calls checkBluetoothEnable and, if that
     * fails, launches the system request to turn Bluetooth on, but the scan still goes ahead.
     */
    private boolean mCheckBluetoothEnable = false;

    private SharedPreferences sp;
    /**
     * Filled by doConnect through addConnectedDevice and trimmed by disconnect. Entries keep
     * insertion order, and one address can appear more than once.
     */
    private final ArrayList<BleDeviceInfo> connectedDeviceList;
    /**
     * One CommandModel per MAC address, put by enableNotification(boolean, String, CommandModel).
     * doReceiveJsonData and both sendJSONData overloads look the model up here, so data arriving
     * for an address needs an entry first.
     */
    private Map<String, CommandModel> commandModelMap = new HashMap();

    /**
     * Devices seen by the scanner or bonded to the adapter, each holding the manager used for its
     * GATT requests. Whether an address is found here decides whether a request method returns -1
     * at once.
     */
    public DeviceList deviceList = new DeviceList();
    boolean scanning = false;
    /**
     * Built with the no-argument constructor, so it runs on the Looper of the thread that first
     * calls getInstance. Scan handling, delayed stops and every listener notification are posted
     * here, which keeps listener calls on that one thread.
     */
    private final Handler handler = new Handler();
    /**
     * Listeners notified of scan, connection, GATT and permission events. open and addBleCallback
     * both append, so a listener added twice is called twice.
     */
    private List<BleCallback> callbackList = new ArrayList();
    /**
     * Posted by startScan after the timeout and by stopScan after 5000 ms. It only reaches
     * doStopScan while a scan runs, so a post left over after the scan has ended does nothing.
     */
    Runnable delayStopScan = new Runnable() {
        public void run() {
            if (BleModule.this.scanning) {
                BleModule.this.doStopScan();
            }

        }
    };
    /**
     * Time in ms of the last scan-activity mark. It is set when a scan starts, and when startScan
     * or stopScan is called during a scan. doStopScan resets it to 0 once it really stops, and
     * keeps the scan alive while the mark is recent.
     */
    private long endTime = 0;

    /**
     * True while one batch waits on the handler to be processed.
     */
    boolean scanFlag = false;
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Each single result is handled 500 ms later on the handler's thread rather than in
            // the scanner callback.
            handler.postDelayed(() -> {
                // skip results without a device name
                if (result.getDevice().getName() == null) {
                    return;
                }
                LoggerUtil.e(TAG, "onScanResult " + result.getDevice().getName());
                boolean isNew = BleModule.this.update(result);
                ExtendedBluetoothDevice extendedBluetoothDevice = deviceList.findDeviceByAddress(result.getDevice().getAddress());
                JSONObject jsonObject = getScanFoundJsonObject(result, isNew, extendedBluetoothDevice);
                if (jsonObject != null) {
                    for (BleCallback callback : callbackList) {
                        callback.onScanFound(jsonObject.toString());
                    }
                }
            }, 500);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // With the 1000 ms report delay set in startScan, results arrive here in batches. Only
            // one batch is pending at a time: a batch that arrives during the 500 ms before the
            // previous one is processed returns at once, and its results are not delivered.
            if (scanFlag) {
                return;
            }
            scanFlag = true;

            handler.postDelayed(() -> {
                // For each named result, update adds or refreshes the device and the stored entry
                // is looked up again. Only results that getScanFoundJsonObject turns into JSON
                // reach the listeners. isNew tells them whether the address is new since
                // deviceList was last cleared.
                for (ScanResult result : results) {
                    // skip results without a device name
                    if (result.getDevice().getName() == null) {
                        continue;
                    }
                    LoggerUtil.e(TAG, "onBatchScanResults +++ " + result.getDevice().getName() + " " + result.getDevice().getAddress());
                    boolean isNew = BleModule.this.update(result);
                    ExtendedBluetoothDevice extendedBluetoothDevice = deviceList.findDeviceByAddress(result.getDevice().getAddress());
                    JSONObject jsonObject = getScanFoundJsonObject(result, isNew, extendedBluetoothDevice);
                    if (jsonObject != null) {
                        for (BleCallback callback : callbackList) {
                            callback.onScanFound(jsonObject.toString());
                        }
                    }
                }
                // Cleared only after the whole batch has been delivered, so the next batch after
                // this point is accepted.
                scanFlag = false;
            }, 500);
        }

        @Override
        public void onScanFailed(int errorCode) {
        }
    };

    public int startScan() {
        return startScan(SCAN_DURATION);
    }

    /**
     * Takes seconds: 20 becomes 20 * 1000 = 20000 ms for the long overload.
     */
    public int startScan(int timeoutSecs) {
        return startScan((long) (timeoutSecs * 1000));
    }

    /**
     * Returns -2 when a scan is already running, after marking endTime so that scan is kept alive
     * longer. Returns 0 without scanning when called within timeoutMillis of a recorded endTime,
     * and 0 after a new scan starts. Listeners get onScanStarted now and onScanCompleted from
     * doStopScan.
     */
    public int startScan(long timeoutMillis) {
        LoggerUtil.e(TAG, "startScan " + timeoutMillis);
        if (mCheckBluetoothEnable) {
            if (!checkBluetoothEnable()) {
                openBluetoothSetting();
            }
        }
        // If scanning, return at once
        if (scanning) {
            // Marking activity here makes doStopScan postpone a pending stop by 5000 ms, so
            // repeated startScan calls keep one scan running instead of starting another.
            endTime = new Date().getTime();
            LoggerUtil.e(TAG, "startScan return -2 endTime:" + endTime);
            return -2;
        }

        // endTime 0 means there is no mark, so the first scan always passes. Example: with a mark
        // at t=1000 and timeoutMillis 30000, a call at t=20000 gives 19000 < 30000 and returns 0
        // without scanning.
        if (new Date().getTime() - endTime < timeoutMillis && endTime > 0) {
            LoggerUtil.e(TAG, "startScan return 0 endTime:" + endTime);
            return 0;
        } else {
            endTime = new Date().getTime();
        }

        // The manager and adapter are fetched lazily on the first scan, and bonded devices are
        // added to deviceList at that point. checkBluetoothEnable does the same when it runs
        // first. Both need the activity set by open or setActivity.
        if (this.bluetoothManager == null) {
            this.bluetoothManager = (BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE);
            this.bluetoothAdapter = this.bluetoothManager.getAdapter();
            this.addBoundDevices();
        }
        // A disabled adapter only shows a toast; the scan is still started and the method still
        // returns 0.
        if (this.bluetoothAdapter != null && !this.bluetoothAdapter.isEnabled()) {
            Toast.makeText(this.activity, "Please Check Bluetooth Enable", Toast.LENGTH_LONG).show();

        }
        BluetoothLeScannerCompat scanner = BluetoothLeScannerCompat.getScanner();
        // Extended advertisements are allowed as well as legacy ones, matching is sticky and
        // scanning is low latency. Results are delivered in batches every 1000 ms through
        // onBatchScanResults, with batching done in software rather than by the controller.
        ScanSettings settings = new ScanSettings.Builder().setLegacy(false).setMatchMode(ScanSettings.MATCH_MODE_STICKY).setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).setReportDelay(1000L).setUseHardwareBatchingIfSupported(false).build();
        // A filter built with no criteria, so every advertisement is reported. Selection happens
        // later, through the name check in the callbacks and isGanDevice.
        ScanFilter filter = new ScanFilter.Builder().build();
        List<ScanFilter> filters = new ArrayList();
        filters.clear();
        filters.addAll(Arrays.asList(filter));
        // Clearing the list first makes isNew true for the first report of each address in this
        // scan.
        deviceList.clearDevices();
        scanner.startScan(filters, settings, this.scanCallback);
        for (BleCallback callback : callbackList) {
            callback.onScanStarted();
        }
        scanning = true;
        // The stop is scheduled timeoutMillis after the start. doStopScan may push it back in 5000
        // ms steps whenever endTime is marked again.
        handler.postDelayed(delayStopScan, timeoutMillis);

        LoggerUtil.e(TAG, "startScan return 0");
        return 0;
    }

    /**
     * Builds the onScanFound payload with address, name, hex scanRecord, isNew, deviceType and
     * advertisementData. It returns null, so the result is not reported, for names isGanDevice
     * rejects and whenever a step inside the try throws. advertisementData is decoded using tags
     * defined in the device's read protocol file.
     */
    private JSONObject getScanFoundJsonObject(ScanResult result, boolean isNew, ExtendedBluetoothDevice extendedBluetoothDevice) {
        String name = extendedBluetoothDevice.device.getName();
        String scanRecord = CubeProtocol.bytes2HexString(result.getScanRecord().getBytes());
        String address = result.getDevice().getAddress();


        try {
            if (BleModule.getInstance().isGanDevice(name) && scanRecord != null) {
                JSONObject advertisementData = new JSONObject();
                // findProtocolFile also writes modelType into advertisementData. Index 0 of its
                // result is the read protocol file used to decode the advertisement. Reading it
                // with autoDecrypt false lets readProtocolJsonFile try its fallback names when the
                // file is missing.
                String[] fileArr = BleModule.getInstance().findProtocolFile(name, extendedBluetoothDevice.type, advertisementData);
                String scanAdvertisementName = BleModule.getInstance().readProtocolJsonFile(activity.getBaseContext(), fileArr[0], false);
                AdvertisementCommand advertisementCommand = new AdvertisementCommand(scanAdvertisementName);
                if (!advertisementCommand.getTagNameArr().isEmpty()) {
                    for (String tag : advertisementCommand.getTagNameArr()) {
                        // The hex record is split on each tag. When the tag occurs, the text after
                        // its first occurrence (up to any second one) is parsed with "FF" put in
                        // front. Example: "0201061AFFAB1234" split on "AB" gives "1234", parsed as
                        // "FF1234".
                        String[] split = scanRecord.split(tag);
                        if (split.length > 1) {
                            String ss = "FF" + split[1];
                            List<int[]> paramsData = CubeProtocol.IotParse(CubeProtocol.hexString2Bytes(ss), "0", tag, advertisementCommand);
                            CubeProtocol.printLog("cubeThreeCollateLog", ss.getBytes());
                            for (int[] params : paramsData) {
                                JSONObject collateData = advertisementCommand.collate(address, "0", tag, params, 0);
                                Iterator<String> iterator = collateData.keys();
                                while (iterator.hasNext()) {
                                    String key = iterator.next();
                                    // Keys from every parsed param array are merged into one
                                    // object, so a later tag or array overwrites an earlier value
                                    // under the same key.
                                    advertisementData.put(key, collateData.get(key));
                                }
                            }
                        }
                    }
                }
                // Set after the tag data, so it overrides any parsed key of the same name.
                advertisementData.put("macAddress", address);

                // Fallbacks for fields the tags did not supply: accountId is element 1 of
                // parseLogicDataAccount on the raw record, and modelType is CubeV1 when none was
                // set.
                if (!advertisementData.has("accountId")) {
                    advertisementData.put("accountId", CubeProtocol.parseLogicDataAccount(result.getScanRecord().getBytes()).get(1));
                }
                if (!advertisementData.has("modelType")) {
                    advertisementData.put("modelType", "CubeV1");
                }

                JSONObject scanObj = new JSONObject()
                        .put("address", address)
                        .put("name", name == null ? "" : name)
                        .put("scanRecord", scanRecord)
                        .put("isNew", isNew)
                        .put("deviceType", extendedBluetoothDevice.type)
                        .put("advertisementData", advertisementData);
                LoggerUtil.e(TAG, "****** onScanFound " + name + " " + scanObj.toString());
                return scanObj;
            }
        } catch (Exception e) {
            LoggerUtil.e(TAG, "getScanFoundJsonObject" + e.getMessage());
        }
        return null;
    }

    /**
     * Does not stop at once. During a scan it marks endTime, then posts delayStopScan 5000 ms
     * later, so doStopScan finds the mark old enough and stops unless startScan or stopScan marks
     * it again meanwhile. Always returns 0.
     */
    public int stopScan() {
        if (scanning) {
            endTime = new Date().getTime();
        }
        LoggerUtil.e(TAG, "stopScan endTime:" + endTime);
        handler.postDelayed(delayStopScan, 5000);
        return 0;
    }

    /**
     * Example: a scan starts at t=0 for 30000 ms, and stopScan at t=10000 marks and posts for
     * t=15000. startScan at t=12000 marks again and returns -2. At t=15000 the mark is 3000 ms
     * old, so pending posts are removed and one is set for t=20000, where the 8000 ms gap lets the
     * scan stop.
     */
    private int doStopScan() {
        LoggerUtil.e(TAG, "doStopScan start");

        // The stop is put off by another 5000 ms if endTime was marked less than 4900 ms ago. stopScan posts this
        // 5000 ms later, so the stop goes through unless another mark happens in between.
        if (new Date().getTime() - endTime < 4900 && endTime > 0) {
            LoggerUtil.e(TAG, "doStopScan endTime:" + endTime);
            handler.removeCallbacks(delayStopScan);
            handler.postDelayed(delayStopScan, 5000);
        } else {
            // Every pending delayStopScan post is removed after the scanner stops, so the original
            // timeout post does not run again.
            if (scanning) {
                BluetoothLeScannerCompat
                        .getScanner().stopScan(this.scanCallback);
                scanning = false;
                handler.removeCallbacks(delayStopScan);
            }

            // onScanCompleted is sent on each real stop. Resetting endTime to 0 afterwards lets
            // the next startScan pass its cooldown check.
            for (BleCallback callback : callbackList) {
                callback.onScanCompleted();
            }
            endTime = 0;

            LoggerUtil.e(TAG, "doStopScan end");
        }

        return 0;
    }

    /**
     * Parses {"isEnable": 1 or another int, "address": mac} and turns notifications on or off with
     * the command model already stored for that address. Returns -1 only when either key is
     * missing or of the wrong type.
     */
    public int enableNotification(String jsonStr) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            boolean isEnable = obj.getInt("isEnable") == 1;
            String macAddress = obj.getString("address");
            return this.enableNotification(isEnable, macAddress, getInstance().getCommandModelMap().get(macAddress));
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * Returns -1 for an address not in deviceList. Otherwise it removes the address from
     * connectedDeviceList before the disconnect is queued, so the list changes even if the request
     * later fails. Listeners get onDisconnect with 0 on completion or -1 on failure, posted to the
     * handler.
     */
    public int disconnect(String macAddress) {
        LoggerUtil.e("BleModule", "BleModule disconnect " + macAddress);
        ExtendedBluetoothDevice extendedBluetoothDevice = deviceList.findDeviceByAddress(macAddress);
        if (extendedBluetoothDevice == null) {
            return -1;
        } else {
            this.removeConnectedDevice(extendedBluetoothDevice.device.getAddress());
            extendedBluetoothDevice.manager.disconnect().done(new SuccessCallback() {
                @Override
                public void onRequestCompleted(BluetoothDevice device) {
                    handler.post(() -> {
                        Iterator iterator = callbackList.iterator();

                        while (iterator.hasNext()) {
                            BleCallback callback = (BleCallback) iterator.next();
                            callback.onDisconnect(device.getAddress(), 0);
                        }

                    });
                }
            }).fail(new FailCallback() {
                @Override
                public void onRequestFailed(BluetoothDevice device, int status) {
                    handler.post(() -> {
                        LoggerUtil.e("BleModule", "BleModule onRequestFailed " + status);
                        Iterator iterator = callbackList.iterator();

                        while (iterator.hasNext()) {
                            BleCallback callback = (BleCallback) iterator.next();
                            callback.onDisconnect(device.getAddress(), -1);
                        }

                    });
                }
            }).enqueue();
            return 0;
        }
    }

    /**
     * Wraps a bonded device with the activity as context. When its manager reports a link loss,
     * disconnect is called and listeners get onDisconnect(mac, 0) at once. The request that
     * disconnect queues then reports again through its own done or fail callback.
     */
    public ExtendedBluetoothDevice createDevice(BluetoothDevice device) {
        ExtendedBluetoothDevice d = new ExtendedBluetoothDevice(device, this.activity);
        d.setCallback(new ExtendedBleManagerCallback() {
            @Override
            public void onDeviceDisconnected(String macAddress) {
                handler.post(() -> {
                    LoggerUtil.e("BleModule", "BleModule device onDeviceDisconnected " + macAddress);
                    disconnect(macAddress);
                    Iterator iterator = callbackList.iterator();

                    while (iterator.hasNext()) {
                        BleCallback callback = (BleCallback) iterator.next();
                        callback.onDisconnect(macAddress, 0);
                    }
                });
            }
        });
        return d;
    }

    /**
     * Same link-loss handling as the bonded overload, but built from a scan result with the
     * application context.
     */
    public ExtendedBluetoothDevice createDevice(ScanResult result) {
        ExtendedBluetoothDevice d = new ExtendedBluetoothDevice(result, this.activity.getApplicationContext());
        d.setCallback(new ExtendedBleManagerCallback() {

            @Override
            public void onDeviceDisconnected(String macAddress) {
                handler.post(() -> {
                    LoggerUtil.e("BleModule", "BleModule result onDeviceDisconnected " + macAddress);
                    disconnect(macAddress);
                    Iterator iterator = callbackList.iterator();

                    while (iterator.hasNext()) {
                        BleCallback callback = (BleCallback) iterator.next();
                        callback.onDisconnect(macAddress, 0);
                    }
                });
            }


        });
        return d;
    }

    /**
     * Needs bluetoothAdapter to be set. Each bonded device is wrapped by
     * createDevice(BluetoothDevice) and added to deviceList as a bonded entry.
     */
    private void addBoundDevices() {
        Iterator iterator = this.bluetoothAdapter.getBondedDevices().iterator();

        while (iterator.hasNext()) {
            BluetoothDevice device = (BluetoothDevice) iterator.next();
            this.deviceList.addBondedDevice(this.createDevice(device));
        }

    }

    /**
     * doConnect and the JSON methods reach the module through getInstance rather than through new
     * instances.
     */
    public BleModule() {
        AUTH_DEADLINE_MAP.put(".beta+10000000", 1772294400000L);
        connectedDeviceList = new ArrayList<>();
    }

    /**
     * Creates the instance on the first call and returns it on every later one, so deviceList,
     * commandModelMap and the listeners are shared by all callers.
     */
    public static BleModule getInstance() {
        if (bleModule == null) {
            bleModule = new BleModule();
        }
        return bleModule;
    }

    /**
     * Returns true and adds the device when the scan result's address is not yet in deviceList.
     * Otherwise it updates the stored name and RSSI and returns false. The name comes from the
     * scan record and becomes null when the result has no record.
     */
    public boolean update(ScanResult result) {
        ExtendedBluetoothDevice device = this.deviceList.findDevice(result);
        if (device == null) {
            device = this.createDevice(result);
            this.deviceList.addDevice(device);
            return true;
        } else {
            device.name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            device.rssi = result.getRssi();
            return false;
        }
    }

    /**
     * False for an address deviceList does not hold, as well as for a known device whose manager
     * is not connected.
     */
    public boolean isConnected(String macAddress) {
        ExtendedBluetoothDevice d = this.deviceList.findDeviceByAddress(macAddress);
        if (d != null) {
            return d.manager.isConnected();
        } else {
            return false;
        }
    }

    /**
     * True only for a known device whose state is 0, the platform's disconnected state. An unknown
     * address also gives false, so false here does not prove a link exists.
     */
    public boolean isDisConnected(String macAddress) {
        ExtendedBluetoothDevice d = this.deviceList.findDeviceByAddress(macAddress);
        if (d != null) {
            return d.manager.getConnectionState() == 0;
        } else {
            return false;
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    /**
     * Returns 0 once the write is queued, not when it is done. onCharacteristicWrite then reports
     * 0 on success or -1 on failure.
     */
    public int writeCharacteristic(String macAddress, String serviceUUID, String characterUUID, byte[] data) {
        ExtendedBluetoothDevice extendedBluetoothDevice = deviceList.findDeviceByAddress(macAddress);
        if (extendedBluetoothDevice != null) {
            if (!extendedBluetoothDevice.manager.isConnected()) {
                return -1;
            }

            WriteRequest writeRequest = extendedBluetoothDevice.manager.writeCharacteristicRequest(serviceUUID, characterUUID, data);
            if (writeRequest == null) {
                LoggerUtil.e(TAG, "write chara request fail: address:" + macAddress + " service:" + serviceUUID + " chara:" + characterUUID);
                return -1;
            }

            writeRequest.with(new DataSentCallback() {

                @Override
                public void onDataSent(BluetoothDevice device, Data data) {
                    handler.post(() -> {
                        for (BleCallback callback : callbackList) {
                            callback.onCharacteristicWrite(macAddress, serviceUUID, characterUUID, 0);
                        }
                    });
                }
            }).fail(new FailCallback() {
                @Override
                public void onRequestFailed(BluetoothDevice device, int status) {
                    handler.post(() -> {
                        for (BleCallback callback : callbackList) {
                            callback.onCharacteristicWrite(macAddress, serviceUUID, characterUUID, -1);
                        }
                    });
                }
            }).enqueue();
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns 0 once queued. A successful reply goes through doReceiveJsonData like a
     * notification, so listeners get parsed JSON via onReceiveJSONData. onCharacteristicRead is
     * called only with null data and -1, for an empty reply or a failed request.
     */
    public int readCharacteristic(String macAddress, String serviceUUID, String characterUUID) {
        ExtendedBluetoothDevice extendedBluetoothDevice = deviceList.findDeviceByAddress(macAddress);
        if (extendedBluetoothDevice != null) {
            if (!extendedBluetoothDevice.manager.isConnected()) {
                return -1;
            }

            ReadRequest recRequest = extendedBluetoothDevice.manager.readCharacteristicRequest(serviceUUID, characterUUID);
            if (recRequest == null) {
                LoggerUtil.e(TAG, "read chara request fail: address:" + macAddress + " service:" + serviceUUID + " chara:" + characterUUID);
                return -1;
            }

            recRequest.with(new DataReceivedCallback() {
                @Override
                public void onDataReceived(BluetoothDevice device, Data data) {
                    handler.post(() -> {
                        if (data != null) {
                            // doReceiveJsonData reads the command model stored for macAddress, so
                            // this path needs one set up beforehand, as connect does through
                            // doConnect.
                            doReceiveJsonData(data.getValue(), macAddress, serviceUUID, characterUUID);
                        } else {
                            for (BleCallback callback : callbackList) {
                                callback.onCharacteristicRead(macAddress, serviceUUID, characterUUID, null, -1);
                            }
                            LoggerUtil.d(TAG, "data is null address:" + macAddress + " service:" + serviceUUID + "chara:" + characterUUID);
                        }
                    });
                }
            }).fail(new FailCallback() {
                @Override
                public void onRequestFailed(BluetoothDevice device, int status) {
                    handler.post(() -> {
                        for (BleCallback callback : callbackList) {
                            callback.onCharacteristicRead(macAddress, serviceUUID, characterUUID, null, -1);
                        }
                    });
                }
            }).enqueue();

            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Sets up one characteristic from a command model. It queues the enable request, then a
     * descriptor write with the enable or disable value on the model's descriptor, then routes
     * later values to doReceiveJsonData. Returns 0 with nothing further done when the manager
     * gives no enable request, and -1 when the descriptor write cannot be built.
     */
    private int enableNotification(boolean enable, String macAddress, CommandModel commandModel, String characterUUID, String serviceUUID) {
        String descriptorUUID = commandModel.getDescriptorName();

        ExtendedBluetoothDevice extendedBluetoothDevice = deviceList.findDeviceByAddress(macAddress);
        if (extendedBluetoothDevice != null) {
            if (!extendedBluetoothDevice.manager.isConnected()) {
                return -1;
            }
            WriteRequest writeRequest = extendedBluetoothDevice.manager.enableNotificationRequest(serviceUUID, characterUUID);
            if (writeRequest == null) {
                return 0;
            }

            // The enable request is queued whatever the enable flag is; only the descriptor value
            // below differs.
            writeRequest.enqueue();

            WriteRequest descRequest;
            if (enable) {
                descRequest = extendedBluetoothDevice.manager.writeDescriptorRequest(serviceUUID, characterUUID, descriptorUUID, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                descRequest = extendedBluetoothDevice.manager.writeDescriptorRequest(serviceUUID, characterUUID, descriptorUUID, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            if (descRequest == null) {
                LoggerUtil.e(TAG, "enable notification request fail: macAddress:" + macAddress + " service:" + serviceUUID + " chara:" + characterUUID);
                return -1;
            }
            // The descriptor write's result is what listeners see through onEnableNotification, as
            // 0 or -1.
            descRequest.with(new DataSentCallback() {

                @Override
                public void onDataSent(BluetoothDevice device, Data data) {

                    handler.post(() -> {
                        for (BleCallback callback : callbackList) {
                            callback.onEnableNotification(macAddress, serviceUUID, characterUUID, enable, 0);
                        }
                    });

                }
            }).fail(new FailCallback() {
                @Override
                public void onRequestFailed(BluetoothDevice device, int status) {
                    handler.post(() -> {
                        for (BleCallback callback : callbackList) {
                            callback.onEnableNotification(macAddress, serviceUUID, characterUUID, enable, -1);
                        }
                    });

                }
            }).enqueue();

            // The data route is set even when disabling. Values that arrive are parsed through the
            // model, not passed raw as in the five-string overload.
            extendedBluetoothDevice.manager.setNotificationCallback(serviceUUID, characterUUID).with(new DataReceivedCallback() {
                @Override
                public void onDataReceived(BluetoothDevice device, Data data) {
                    handler.post(() -> {
                        if (data != null) {
                            doReceiveJsonData(data.getValue(), macAddress, serviceUUID, characterUUID);
                        } else {
                            LoggerUtil.e(TAG, "on chara change, but data is null macAddress:" + macAddress + " service:" + serviceUUID + " chara:" + characterUUID);
                        }
                    });
                }
            });
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Stores the model for macAddress first, replacing any earlier one, so doReceiveJsonData can
     * find it as soon as data flows. Characteristic i is set up on the service from
     * getServiceName(i). The per-characteristic results are ignored and 0 is always returned.
     */
    public int enableNotification(boolean enable, String macAddress, CommandModel commandModel) {

        addCommandModel(macAddress, commandModel);
        // enable every characteristic listed by the command model
        String[] enableCharacterNameList = commandModel.getEnableCharacterName();

        for (int i = 0; i < enableCharacterNameList.length; i++) {
            this.enableNotification(enable, macAddress, commandModel, enableCharacterNameList[i], commandModel.getServiceName(i));
        }
        return 0;
    }

    /**
     * When enabling, the indication request and the descriptor write are queued separately. When
     * disabling, only a descriptor write with the disable value is queued and its result is reported as the outcome.
     */
    public int enableIndications(boolean enable, String macAddress, String serviceUUID, String characterUUID, String descriptorUUID) {
        // Returns -1 for an unknown or disconnected device, else 0 once queued.
        // onEnableIndications later carries the descriptor write's result as 0 or -1.
        ExtendedBluetoothDevice extendedBluetoothDevice = deviceList.findDeviceByAddress(macAddress);
        if (extendedBluetoothDevice != null) {
            if (!extendedBluetoothDevice.manager.isConnected()) {
                return -1;
            }
            WriteRequest writeRequest;
            if (enable) {
                // Queued ahead of the descriptor write, and the library's request queue runs
                // requests in the order they were queued.
                extendedBluetoothDevice.manager.enableIndicationsRequest(serviceUUID, characterUUID).enqueue();

                writeRequest = extendedBluetoothDevice.manager.writeDescriptorRequest(serviceUUID, characterUUID, descriptorUUID, BluetoothGattDescriptor.ENABLE_INDICATION_VALUE).with(new DataSentCallback() {
                    @Override
                    public void onDataSent(BluetoothDevice device, Data data) {
                        handler.post(() -> {
                            for (BleCallback callback : callbackList) {
                                callback.onEnableIndications(macAddress, serviceUUID, characterUUID, enable, 0);
                            }
                        });
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(BluetoothDevice device, int status) {
                        handler.post(() -> {
                            for (BleCallback callback : callbackList) {
                                callback.onEnableIndications(macAddress, serviceUUID, characterUUID, enable, -1);
                            }
                        });
                    }
                });
            } else {
                //disable
                writeRequest = extendedBluetoothDevice.manager.writeDescriptorRequest(serviceUUID, characterUUID, descriptorUUID, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE).with(new DataSentCallback() {
                    @Override
                    public void onDataSent(BluetoothDevice device, Data data) {
                        handler.post(() -> {
                            for (BleCallback callback : callbackList) {
                                callback.onEnableIndications(macAddress, serviceUUID, characterUUID, false, 0);
                            }
                        });
                    }
                }).fail(new FailCallback() {
                    @Override
                    public void onRequestFailed(BluetoothDevice device, int status) {
                        handler.post(() -> {
                            for (BleCallback callback : callbackList) {
                                callback.onEnableIndications(macAddress, serviceUUID, characterUUID, false, -1);
                            }
                        });
                    }
                });
            }

            writeRequest.enqueue();

            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns 0 once queued, and -1 for an unknown or disconnected device or a request the manager
     * cannot build. onRequestConnectionPriority reports 0 or -1 later.
     */
    public int requestConnectionPriority(String macAddress, int connectionPriority) {
        ExtendedBluetoothDevice extendedBluetoothDevice = deviceList.findDeviceByAddress(macAddress);
        if (extendedBluetoothDevice != null) {
            if (!extendedBluetoothDevice.manager.isConnected()) {
                return -1;
            }
            ConnectionPriorityRequest priorityRequest = extendedBluetoothDevice.manager.requestConnectionPriorityRequest(connectionPriority);
            if (priorityRequest == null) {
                LoggerUtil.e(TAG, "request ci fail: address:" + macAddress + " connectionPriority:" + connectionPriority);
                return -1;
            }
            priorityRequest.done(new SuccessCallback() {
                @Override
                public void onRequestCompleted(BluetoothDevice device) {
                    handler.post(() -> {
                        for (BleCallback callback : callbackList) {
                            callback.onRequestConnectionPriority(macAddress, 0);
                        }
                    });
                }
            }).fail(new FailCallback() {
                @Override
                public void onRequestFailed(BluetoothDevice device, int status) {
                    handler.post(() -> {
                        for (BleCallback callback : callbackList) {
                            callback.onRequestConnectionPriority(macAddress, -1);
                        }
                    });
                }
            }).enqueue();
        } else {
            return -1;
        }
        return 0;
    }

    /**
     * Returns -1 for an address not in deviceList, so the device must have been scanned or bonded
     * first. Each attempt times out after 15000 ms and is retried up to 3 times, 1000 ms apart. On
     * failure listeners get onConnect with the library's status code; on success
     * onConnect(address, 0) comes from doConnect.
     */
    public int connect(String macAddress) {
        ExtendedBluetoothDevice deviceMain = deviceList.findDeviceByAddress(macAddress);
        if (deviceMain != null) {
            deviceMain.manager.connect(deviceMain.device).timeout(15000).retry(3, 1000).done(new SuccessCallback() {

                @Override
                public void onRequestCompleted(BluetoothDevice device) {
                    handler.post(() -> {
                        setLastBleMacAddress(device.getAddress());
                        String[] fileArray = findProtocolFile(device.getName(), deviceMain.type);
                        BaseNativeBridge nativeBridge;
                        // The native bridge is chosen by the device type string. The two-by-two
                        // type gets a CubeNativeBridge built with 2, and any type not listed gets
                        // the default CubeNativeBridge.
                        if ("GANCU_TWOBYTWO".equals(deviceMain.type)) {
                            nativeBridge = new CubeNativeBridge(macAddress, 2);
                        } else if ("GANRO".equals(deviceMain.type)) {
                            nativeBridge = new CubeRobotNativeBridge(macAddress);
                        } else if ("GANTI".equals(deviceMain.type)) {
                            nativeBridge = new CubeTimerNativeBridge(macAddress);
                        } else if ("WISLIDE".equals(deviceMain.type)) {
                            nativeBridge = new WiSlideNativeBridge(macAddress);
                        } else {
                            nativeBridge = new CubeNativeBridge(macAddress);
                        }
                        // Any exception from doConnect is rethrown as a RuntimeException on the
                        // handler's thread rather than reported as a failed connect.
                        try {
                            doConnect(device, fileArray, nativeBridge, macAddress);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    });
                }
            }).fail(new FailCallback() {
                @Override
                public void onRequestFailed(BluetoothDevice device, int status) {
                    handler.post(() -> {
                        for (BleCallback callback : callbackList) {
                            callback.onConnect(device.getAddress(), status);
                        }
                    });
                }
            }).enqueue();
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns the text of a protocol file. It takes the SharedPreferences entry under fileName
     * first, which syncRule fills for GanSDK_ names, and otherwise reads the asset of that name
     * with its lines joined without line breaks. Names ending with SDK_SECRET_MODEL are decrypted
     * with the key from initBleModule.
     */
    public String readProtocolJsonFile(Context context, String fileName, boolean autoDecrypt) {
        StringBuilder builder = new StringBuilder();
        try {
            String cacheContent = sp.getString(fileName, "");
            if (cacheContent == null || "".equals(cacheContent)) {
                InputStream inputStream = context.getAssets().open(fileName);
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    builder.append(line);
                }
                inputStream.close();
            } else {
                builder.append(cacheContent);
            }
            // Cached text is decrypted as well as asset text, so a synced entry under such a name
            // goes through the same decryption.
            if (fileName.endsWith(SDK_SECRET_MODEL)) {
                return AesStringUtils.decrypt(builder.toString(), mSecretKeyAlpha);
            } else {
                return builder.toString();
            }
        } catch (Exception e) {
            // On failure this retries once with the ".json" name swapped for the suffix, and then
            // falls back to the V1 read or write default. If the default also fails, it gives "".
            if (autoDecrypt) {
                LoggerUtil.e("BleModel", e.getMessage());
                String defaultFileName;
                if (fileName.contains("Write")) {
                    defaultFileName = "GanSDK_ProtocolWriteV1" + SDK_SECRET_MODEL;
                } else {
                    defaultFileName = "GanSDK_ProtocolV1" + SDK_SECRET_MODEL;
                }
                return fileName.equals(defaultFileName) ? "" : readProtocolJsonFile(context, defaultFileName, true);
            }
            // Example: "GanSDK_X.json" fails, so "GanSDK_X" with the suffix is tried. If that also
            // fails, the V1 read default is tried, or the write default when the name contains
            // "Write", and "" comes back if the default fails. A name without ".json" is first
            // retried unchanged.
            return readProtocolJsonFile(context, fileName.replace(".json", SDK_SECRET_MODEL), true);
        }
    }

    /**
     * Same lookup as the three-argument form, with the modelType written into a new, discarded
     * object.
     */
    public String[] findProtocolFile(String name, String type) {
        return findProtocolFile(name, type, new JSONObject());
    }

    /**
     * Returns protocol file names with the read file first and the write file or files after, and
     * puts a modelType into protocolCommand. Synced rules are checked before the built-in
     * prefixes. A null name gives the V1 pair and leaves protocolCommand unchanged.
     */
    public String[] findProtocolFile(String name, String type, JSONObject protocolCommand) {
        String protocolFile = "GanSDK_ProtocolV1" + SDK_SECRET_MODEL;
        String protocolWriteFile = "GanSDK_ProtocolWriteV1" + SDK_SECRET_MODEL;
        if (name != null) {
            String lowerCase = name.toLowerCase();
            try {
                // Rules are the datas array stored by syncProtocol. When none is stored, "[]" is
                // parsed and the loop does nothing.
                String ganCB1Rules = sp.getString("BLE_PROTOCOL_RULE", "[]");
                JSONArray rulesArr = new JSONArray(ganCB1Rules);
                for (int i = 0; i < rulesArr.length(); i++) {
                    if (rulesArr.isNull(i)) {
                        continue;
                    }
                    JSONObject rulesObj = rulesArr.getJSONObject(i);
                    // The first rule whose model is a prefix of the lower-cased name wins, so only
                    // lower-case models can match. Example: {model "abc", read ["R1", "R2"], write
                    // "W"} and the name "ABC123" give GanSDK_R1, GanSDK_R2, GanSDK_W. These names
                    // carry no suffix and match the keys syncRule writes.
                    if (rulesObj != null && lowerCase.startsWith(rulesObj.getString("model"))) {
                        JSONArray protocolArr = rulesObj.getJSONArray("read");
                        protocolCommand.put("modelType", rulesObj.optString("modelType", "CubeV1"));
                        String[] ruleFiles = new String[protocolArr.length() + 1];
                        for (int j = 0; j < protocolArr.length(); j++) {
                            ruleFiles[j] = "GanSDK_" + protocolArr.getString(j);
                        }
                        ruleFiles[protocolArr.length()] = "GanSDK_" + rulesObj.getString("write");
                        return ruleFiles;
                    }
                }


                // Built-in table, checked in order on the lower-cased name. Where patterns
                // overlap, the more specific one comes first: the timer branch is tested before
                // the shorter dash prefix it also matches, and "wislideb" before "wislide".
                if (lowerCase.startsWith("gani3v2") ||
                        lowerCase.startsWith("gan12i") ||
                        lowerCase.startsWith("gan14ui") ||
                        lowerCase.startsWith("gan16ui") ||
                        lowerCase.startsWith("gan12uim") ||
                        lowerCase.startsWith("gan12uifp2") ||
                        lowerCase.startsWith("ganice_") ||
                        lowerCase.startsWith("ganice2_") ||
                        lowerCase.startsWith("gani4_") ||
                        lowerCase.startsWith("gani4v2_") ||
                        lowerCase.startsWith("ganic4_")) {
                    protocolFile = "GanSDK_ProtocolV3" + SDK_SECRET_MODEL;
                    protocolWriteFile = "GanSDK_ProtocolWriteV3" + SDK_SECRET_MODEL;
                    protocolCommand.put("modelType", "CubeV3");
                } else if (lowerCase.startsWith("ganic251_") || lowerCase.startsWith("gan251ui_")) {
                    protocolFile = "GanSDK_ProtocolV3-2" + SDK_SECRET_MODEL;
                    protocolWriteFile = "GanSDK_ProtocolWriteV3" + SDK_SECRET_MODEL;
                    protocolCommand.put("modelType", "CubeV3");
                } else if (lowerCase.startsWith("ganicv2s_")) {
                    protocolFile = "GanSDK_ProtocolV2" + SDK_SECRET_MODEL;
                    protocolWriteFile = "GanSDK_ProtocolWriteV2" + SDK_SECRET_MODEL;
                    protocolCommand.put("modelType", "CubeV2");
                } else if (lowerCase.startsWith("gan-st")) {
                    // This branch and the robot-name branch below return three names at once, with
                    // the read file at index 0 and two write files after it.
                    protocolFile = "GanSDK_ProtocolTimerV1" + SDK_SECRET_MODEL;
                    protocolWriteFile = "GanSDK_ProtocolTimerV2" + SDK_SECRET_MODEL;
                    String protocolWriteFile2 = "GanSDK_ProtocolTimerWriteV1V2" + SDK_SECRET_MODEL;
                    protocolCommand.put("modelType", "TimerV1");
                    return new String[]{protocolFile, protocolWriteFile, protocolWriteFile2};
                } else if (lowerCase.startsWith("gan-")) {
                    // For this prefix, the device type from the scan selects the timer, robot or
                    // logic protocol, so one name prefix can lead to three protocols.
                    if ("GANTI".equals(type)) {
                        protocolFile = "GanSDK_ProtocolTimerV1" + SDK_SECRET_MODEL;
                        protocolWriteFile = "GanSDK_ProtocolTimerWriteV1V2" + SDK_SECRET_MODEL;
                        protocolCommand.put("modelType", "TimerV1");
                    } else if ("GANRO".equals(type)) {
                        protocolFile = "GanSDK_ProtocolRobotV1" + SDK_SECRET_MODEL;
                        protocolWriteFile = "GanSDK_ProtocolRobotWriteV1" + SDK_SECRET_MODEL;
                        protocolCommand.put("modelType", "RobotV1");
                    } else {
                        protocolFile = "GanSDK_ProtocolLogic" + SDK_SECRET_MODEL;
                        protocolWriteFile = "GanSDK_ProtocolLogicWrite" + SDK_SECRET_MODEL;
                        protocolCommand.put("modelType", "CubeOldV1");
                    }
                } else if (lowerCase.startsWith("ganbot-")) {
                    protocolFile = "GanSDK_ProtocolRobotV1" + SDK_SECRET_MODEL;
                    protocolWriteFile = "GanSDK_ProtocolRobotV2" + SDK_SECRET_MODEL;
                    String protocolWriteFile2 = "GanSDK_ProtocolRobotWriteV2" + SDK_SECRET_MODEL;
                    protocolCommand.put("modelType", "RobotV1");
                    return new String[]{protocolFile, protocolWriteFile, protocolWriteFile2};
                } else if (lowerCase.contains("wislideb")) {
                    protocolFile = "GanSDK_ProtocolWislideV2" + SDK_SECRET_MODEL;
                    protocolWriteFile = "GanSDK_ProtocolWislideWriteV2" + SDK_SECRET_MODEL;
                    protocolCommand.put("modelType", "WislideV2");
                } else if (lowerCase.contains("wislide")) {
                    protocolFile = "GanSDK_ProtocolWislideV1" + SDK_SECRET_MODEL;
                    protocolWriteFile = "GanSDK_ProtocolWislideWriteV1" + SDK_SECRET_MODEL;
                    protocolCommand.put("modelType", "WislideV1");
                } else {
                    // Unknown names keep the V1 defaults, with modelType CubeV1.
                    protocolCommand.put("modelType", "CubeV1");
                }

            } catch (JSONException e) {
                // Invalid stored rules JSON, a rule without model, or a matching rule without read
                // or write lands here before the built-in table runs. The V1 defaults are then
                // returned even for names the table knows.
                LoggerUtil.d("error", e.getMessage());
            }
        }
        return new String[]{protocolFile, protocolWriteFile};
    }

    /**
     * No duplicate check is made; removeBleCallback removes one occurrence.
     */
    public int addBleCallback(BleCallback callback) {
        callbackList.add(callback);
        return 0;
    }

    /**
     * Expects {"address": optional mac, "data": {...}} and sends the data object, as a string, to
     * the native bridge of that address's command model. Without an address, the last connected
     * address is used. Returns 0 when there is no model or bridge, else the bridge's result.
     * Malformed JSON or a missing data object throws a RuntimeException.
     */
    public int sendJSONData(String jsonStr) {
        try {
            JSONObject obj = new JSONObject(jsonStr);
            CommandModel commandModel;
            String address;
            if (obj.has("address")) {
                address = obj.getString("address");
                if (getInstance().getCommandModel(address) == null) {
                    return 0;
                } else {
                    commandModel = getInstance().getCommandModel(address);
                }
            } else {
                if (getInstance().getCommandModel(getInstance().getLastBleMacAddress()) == null) {
                    return 0;
                } else {
                    commandModel = getInstance().getCommandModel(getInstance().getLastBleMacAddress());
                }
            }
            BaseNativeBridge nativeBridge;

            nativeBridge = commandModel.getNativeBridge();

            String dataStr;
            dataStr = obj.getJSONObject("data").toString();

            if (nativeBridge == null) {
                return 0;
            }

            if (dataStr == null) {
                return 0;
            }

            return nativeBridge.sendJSONData(dataStr);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Passes jsonStr unchanged to the bridge stored for address, and returns 0 when that model has
     * no bridge.
     */
    public int sendJSONData(String address, String jsonStr) {
        BaseNativeBridge nativeBridge = getInstance().getCommandModel(address).getNativeBridge();
        if (nativeBridge == null) {
            return 0;
        }
        return nativeBridge.sendJSONData(jsonStr);
    }

    public int isAutoTest() {
        return 0;
    }

    /**
     * Runs on the handler after a successful connect. It reads every file named in modelJson in
     * order and builds a ProtocolConfig from the texts and the alpha key, salted with the MAC
     * address. It then enables notifications, requests a connection priority, records the device
     * as connected, tells listeners and ends the scan.
     */
    private void doConnect(BluetoothDevice device, String[] modelJson, BaseNativeBridge nativeBridge, String macAddress) {

        String[] protocolArray = new String[modelJson.length];
        for (int i = 0; i < modelJson.length; i++) {
            protocolArray[i] = readProtocolJsonFile(activity, modelJson[i], false);
        }
        ProtocolConfig commandModel = new ProtocolConfig(protocolArray, this.mAlphaKey);
        commandModel.setSalt(macAddress);
        commandModel.setNativeBridge(nativeBridge);

        // This puts the model into commandModelMap before any notification can reach
        // doReceiveJsonData, which depends on finding it.
        BleModule.getInstance().enableNotification(true, macAddress, commandModel);
        // 0 is the platform's balanced connection priority. The result reaches listeners through
        // onRequestConnectionPriority.
        BleModule.getInstance().requestConnectionPriority(macAddress, 0);

        ExtendedBluetoothDevice extendedBluetoothDevice = BleModule.getInstance().deviceList.findDeviceByAddress(macAddress);
        // Also sets lastBleMacAddress, so sendJSONData without an address then targets this
        // device.
        BleModule.getInstance().addConnectedDevice(macAddress, extendedBluetoothDevice.name);

        for (BleCallback callback : callbackList) {
            callback.onConnect(device.getAddress(), 0);
        }

        // stopScan only marks the scan for stopping; the actual stop follows about 5000 ms later
        // in doStopScan.
        bleModule.stopScan();
    }

    /**
     * Shared by all packets for the time field and log lines. In this class it is used only from
     * handler-posted work.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd_HH:mm:ss.SSS");

    /**
     * Turns one raw packet into JSON for listeners. It decrypts unless the characteristic is
     * listed as unencrypted, drops trailing zero bytes, computes a CRC-16 over all but the last
     * two bytes and parses param arrays with the command model. Each array is then collated into
     * JSON, drives the cube bridge and is sent to listeners.
     */
    private void doReceiveJsonData(byte[] bytes, String macAddress, String serviceUUID, String characterUUID) {
        if (!SDK_SECRET_MODEL.endsWith("beta")) {
            LoggerUtil.d(TAG, "doReceiveJsonData: " + macAddress + " = " + serviceUUID + " = " + characterUUID + " = " + Arrays.toString(bytes) + " = " + 0);
            CubeProtocol.printLog("doReceiveJsonData undecrypt ", bytes);
        }
        String byteStr = Arrays.toString(bytes);
        // A model must exist for macAddress; connect stores one through doConnect.
        CommandModel commandModel = getInstance().getCommandModelMap().get(macAddress);

        boolean isNoEncrypt = false;
        // getNoEncryptCharacterUUIDs maps service UUIDs to arrays of characteristic UUIDs, and a
        // match skips decryption. If it is set but has no entry for serviceUUID, getJSONArray
        // throws, and that is rethrown as a RuntimeException on the handler thread.
        if (commandModel.getNoEncryptCharacterUUIDs() != null) {
            try {
                JSONArray charArr = commandModel.getNoEncryptCharacterUUIDs().getJSONArray(serviceUUID);
                for (int i = 0; i < charArr.length(); i++) {
                    if (charArr.getString(i).equals(characterUUID)) {
                        isNoEncrypt = true;
                        break;
                    }
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        if (!isNoEncrypt) {
            if (commandModel.isDecrypt()) {
                getInstance().getCommandModel(macAddress).decrypt(bytes);
            }
        }

        // Unless the model marks packets as zero-ended, trailing zero bytes are dropped. Example:
        // [5, 7, 0, 0] gives length 2; a packet of all zeros gives length 0.
        int realLenTemp = bytes.length;
        if (!commandModel.isZeroEnd()) {
            for (int j = realLenTemp; j > 0; j--) {
                if (bytes[j - 1] != 0) {
                    break;
                } else {
                    realLenTemp--;
                }
            }
        }

        byte[] realeByte = new byte[realLenTemp];
        System.arraycopy(bytes, 0, realeByte, 0, realLenTemp);
        int crcResult = 0;

        // The CRC covers every byte but the last two, and packets of 2 bytes or less get crcResult
        // 0. Example: 20 bytes after trimming means the CRC of the first 18.
        if (realLenTemp > 2) {
            byte[] crcByte = new byte[realLenTemp - 2];
            System.arraycopy(realeByte, 0, crcByte, 0, realLenTemp - 2);
            crcResult = CubeProtocol.GetCrc_16(crcByte);
        }
        List<int[]> paramsData = CubeProtocol.IotParse(realeByte, serviceUUID, characterUUID, commandModel);
        try {
            for (int[] params : paramsData) {
                JSONObject collateData = commandModel.collate(macAddress, serviceUUID, characterUUID, params, crcResult);
                long millis = new Date().getTime();

                if (!"{}".equals(collateData.toString())) {
                    LoggerUtil.i("cubeThreeCollateLog", "******** cubeThreeCollateV3" + simpleDateFormat.format(millis) + " " + collateData.toString() + " crcResult: " + crcResult);
                }

                // Every result sent for a packet carries the SDK version.
                collateData.put("sdk_version", sdkVersion);

                // With a CRC computed, CRC16 holds "true:" or "false:" followed by the value. It
                // is true when the last param element equals the computed CRC. Example: computed
                // 4660 and last element 4660 give "true:4660".
                if (crcResult > 0) {
                    collateData.put("CRC16", (params[params.length - 1] == crcResult) + ":" + crcResult);
                }

                String cubeData = collateData.toString();
                if (cubeData == null || "".equals(cubeData) || "{}".equals(cubeData)) {
                    continue;
                }
                JSONObject dataObj = collateData;
                // getString throws when the collated object lacks protoId or protoVersion. The
                // outer catch logs it, and the remaining param arrays of this packet are not
                // handled.
                String protoId = dataObj.getString("protoId");
                String protoVersion = dataObj.getString("protoVersion");
                if (commandModel.getNativeBridge() instanceof CubeNativeBridge) {
                    CubeNativeBridge cubeNativeBridge = (CubeNativeBridge) commandModel.getNativeBridge();
                    // Move packets (protoId 1, any version but 0) update the cube bridge before
                    // listeners are told. formula 0 to 11 maps in pairs to U, R, F, D, L, B: even
                    // values turn the face and odd values give its prime, so 5 gives F'. Other
                    // numbers are ignored; a non-numeric formula throws and ends this packet's
                    // handling.
                    if (!"0".equals(protoVersion) && "1".equals(protoId)) {
                        switch (Integer.parseInt(dataObj.getString("formula"))) {
                            case 0:
                                cubeNativeBridge.cubeMove("U");
                                break;
                            case 1:
                                cubeNativeBridge.cubeMove("U'");
                                break;
                            case 2:
                                cubeNativeBridge.cubeMove("R");
                                break;
                            case 3:
                                cubeNativeBridge.cubeMove("R'");
                                break;
                            case 4:
                                cubeNativeBridge.cubeMove("F");
                                break;
                            case 5:
                                cubeNativeBridge.cubeMove("F'");
                                break;
                            case 6:
                                cubeNativeBridge.cubeMove("D");
                                break;
                            case 7:
                                cubeNativeBridge.cubeMove("D'");
                                break;
                            case 8:
                                cubeNativeBridge.cubeMove("L");
                                break;
                            case 9:
                                cubeNativeBridge.cubeMove("L'");
                                break;
                            case 10:
                                cubeNativeBridge.cubeMove("B");
                                break;
                            case 11:
                                cubeNativeBridge.cubeMove("B'");
                                break;
                            default:
                                break;
                        }
                    }
                }

                // Each listener gets its own wrapper {address, data, time} around the same
                // collated object. For a cube bridge, protoId 7 results are withheld from
                // listeners when the model's disableGyroscope is 1.
                for (BleCallback callback : callbackList) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("address", macAddress);
                    jsonObject.put("data", collateData);
                    jsonObject.put("time", simpleDateFormat.format(millis));
                    if (commandModel.getNativeBridge() instanceof CubeNativeBridge) {
                        if ("7".equals(protoId)) {
                            if (commandModel.disableGyroscope == 1) {
                                continue;
                            }
                        }
                    }
                    callback.onReceiveJSONData(jsonObject.toString());
                }

                // Runs after the listeners were told and after the move above was applied, so the
                // solved check sees the cube including this move.
                if (commandModel.getNativeBridge() instanceof CubeNativeBridge && !"0".equals(protoVersion)) {
                    try {
                        CubeNativeBridge cubeNativeBridge = (CubeNativeBridge) commandModel.getNativeBridge();
                        // report a solved event when a v1 move leaves the cube solved
                        if ("1".equals(protoId) && commandModel instanceof ProtocolConfig
                                && ((ProtocolConfig) commandModel).getProtoVersion() == 1
                                && cubeNativeBridge.cubeIsSolved()) {
                            // Only ProtocolConfig models with protocol version 1 produce this. The
                            // extra event has protoId 11, version 1 and the time in whole seconds,
                            // e.g. millis 12345678 gives 12345.
                            JSONObject solvedData = new JSONObject();
                            solvedData.put("protoId", "11");
                            solvedData.put("protoVersion", "1");
                            solvedData.put("time", (int) (millis / 1000));
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("address", macAddress);
                            jsonObject.put("data", solvedData);

                            for (BleCallback callback : callbackList) {
                                callback.onReceiveJSONData(jsonObject.toString());
                            }
                        }
                        // A protoId 2 packet that arrives while the bridge waits for a sync goes
                        // to cubeOnSync. Both flags are 1 unless protoVersion is "1", when both
                        // are 0. Clearing the sync flag afterwards means only the first such
                        // packet is used.
                        if ("2".equals(protoId) && cubeNativeBridge.isInCubeSync()) {
                            cubeNativeBridge.cubeOnSync(params, !"1".equals(protoVersion) ? 1 : 0, !"1".equals(protoVersion) ? 1 : 0);
                            cubeNativeBridge.setInCubeSync(false);
                            continue;
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        } catch (JSONException e) {
            // Both catches only log. Listeners already told about earlier param arrays of this
            // packet keep those results.
            LoggerUtil.e(TAG, e.getMessage());
        } catch (Exception e) {
            LoggerUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * Raw variant that needs no command model: values reach onCharacteristicChange as unparsed
     * bytes. The enable request is queued before the descriptor request is checked, so it is
     * already queued when -1 comes back for a descriptor write that cannot be built.
     */
    public int enableNotification(boolean enable, String macAddress, String serviceUUID, String characterUUID, String descriptorUUID) {
        ExtendedBluetoothDevice extendedBluetoothDevice = deviceList.findDeviceByAddress(macAddress);
        if (extendedBluetoothDevice != null) {
            if (!extendedBluetoothDevice.manager.isConnected()) {
                return -1;
            }
            WriteRequest writeRequest;
            LoggerUtil.e("XXX", serviceUUID + " " + characterUUID);
            extendedBluetoothDevice.manager.enableNotificationRequest(serviceUUID, characterUUID).enqueue();
            if (enable) {
                writeRequest = extendedBluetoothDevice.manager.writeDescriptorRequest(serviceUUID, characterUUID, descriptorUUID, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            } else {
                writeRequest = extendedBluetoothDevice.manager.writeDescriptorRequest(serviceUUID, characterUUID, descriptorUUID, BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            }
            if (writeRequest == null) {
                LoggerUtil.e(TAG, "enable notification request fail: address:" + macAddress + " service:" + serviceUUID + " chara:" + characterUUID);
                return -1;
            }
            writeRequest.with(new DataSentCallback() {
                @Override
                public void onDataSent(BluetoothDevice device, Data data) {
                    handler.post(() -> {
                        for (BleCallback callback : callbackList) {
                            callback.onEnableNotification(macAddress, serviceUUID, characterUUID, enable, 0);
                        }
                    });
                }
            }).fail(new FailCallback() {

                @Override
                public void onRequestFailed(BluetoothDevice device, int status) {
                    handler.post(() -> {
                        for (BleCallback callback : callbackList) {
                            callback.onEnableNotification(macAddress, serviceUUID, characterUUID, enable, -1);
                        }
                    });
                }
            }).enqueue();

            extendedBluetoothDevice.manager.setNotificationCallback(serviceUUID, characterUUID).with(new DataReceivedCallback() {
                @Override
                public void onDataReceived(BluetoothDevice device, Data data) {
                    handler.post(() -> {
                        if (data != null) {
                            for (BleCallback callback : callbackList) {
                                callback.onCharacteristicChange(macAddress, serviceUUID, characterUUID, data.getValue());
                            }
                        } else {
                            LoggerUtil.e(TAG, "on chara change, but data is null address:" + macAddress + " service:" + serviceUUID + " chara:" + characterUUID);
                        }
                    });
                }
            });
            return 0;
        } else {
            return -1;
        }
    }

    /**
     * Returns -1 for a null activity. Otherwise it stores the activity, adds the listener and
     * loads the preferences that hold protocol rules, cached protocol files and the sync version.
     * Mode 0 is the platform's private mode. Run it before scanning, connecting or any method that
     * reads preferences.
     */
    public int open(Activity activity, BleCallback callback) {
        if (activity == null) {
            return -1;
        }

        this.activity = activity;
        this.callbackList.add(callback);
        this.uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        sp = activity.getSharedPreferences("GAN_BULE", 0);
        LoggerUtil.delFile();

        return 0;
    }

    /**
     * Like open, without adding a callback: sets the activity and preferences that scanning and
     * protocol files use.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
        this.uiModeManager = (UiModeManager) activity.getSystemService(Context.UI_MODE_SERVICE);
        sp = activity.getSharedPreferences("GAN_BULE", 0);
    }

    /**
     * Names of the maker's devices, or of a model a synced protocol rule lists.
     */
    public boolean isGanDevice(String name) {
        if (name == null) {
            return false;
        }
        String lowerCase = name.toLowerCase();
        if (lowerCase.startsWith("gan") || lowerCase.contains("wislide")) {
            return true;
        }
        // Names that do not match the fixed prefix or substring are checked against synced rules.
        // Non-object entries are skipped; invalid stored JSON, or a rule without model, ends the
        // check with false.
        try {
            JSONArray rulesArr = new JSONArray(sp.getString("BLE_PROTOCOL_RULE", "[]"));
            for (int i = 0; i < rulesArr.length(); i++) {
                JSONObject rulesObj = rulesArr.optJSONObject(i);
                if (rulesObj != null && lowerCase.startsWith(rulesObj.getString("model"))) {
                    return true;
                }
            }
        } catch (JSONException e) {
            LoggerUtil.d("error", e.getMessage());
        }
        return false;
    }

    /**
     * Makes no duplicate check, so connecting the same address twice lists it twice;
     * removeConnectedDevice removes every copy.
     */
    public void addConnectedDevice(String macAddress, String name) {
        this.setLastBleMacAddress(macAddress);
        BleDeviceInfo device = new BleDeviceInfo(macAddress, name);
        connectedDeviceList.add(device);
    }

    public int removeBleCallback(BleCallback callback) {
        callbackList.remove(callback);
        return 0;
    }

    /**
     * Needs a non-null activity. It only launches the system request and does not wait for the
     * user's answer.
     */
    public void openBluetoothSetting() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        this.activity.startActivity(enableBtIntent);
    }

    /**
     * Drops the activity and closes deviceList. Listeners, command models, the connected list and
     * the fetched adapter are kept.
     */
    public int close() {
        activity = null;
        deviceList.close();
        return 0;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public boolean hasPermissions() {
        return hasBluetoothPermission() && hasLocationPermission() && hasLocationService();
    }

    /**
     * Order matches the three checks: Bluetooth permission, location permission, location service.
     * This array is what onPermissionUpdated receives.
     */
    public boolean[] getPermissions() {
        return new boolean[]{hasBluetoothPermission(), hasLocationPermission(), hasLocationService()};
    }

    /**
     * Asks for one missing item at a time, in that same order, and returns false right after
     * starting that request. Returns true only when all three are already in place. The next
     * missing item is asked for only on a later call.
     */
    public boolean requestPermissions() {
        boolean hasBluetoothPermission = this.hasBluetoothPermission();
        if (!hasBluetoothPermission) {
            this.requestBluetoothPermission();
            return hasBluetoothPermission;
        }

        boolean hasLocationPermission = this.hasLocationPermission();
        if (!hasLocationPermission) {
            this.requestLocationPermission();
            return hasLocationPermission;
        }

        boolean hasLocationService = this.hasLocationService();
        if (!hasLocationService) {
            this.requestLocationService();
            return hasLocationService;
        }

        return true;
    }

    /**
     * In watch UI mode it returns true without checking anything else. Otherwise it fetches the
     * adapter lazily, as startScan does, and needs both an enabled adapter and
     * hasBluetoothPermission.
     */
    public boolean checkBluetoothEnable() {

        if (this.uiModeManager != null) {

            if (this.uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_WATCH) {
                return true;
            }
        }

        if (this.bluetoothAdapter == null) {
            this.bluetoothManager = (BluetoothManager) this.activity.getSystemService(Context.BLUETOOTH_SERVICE);
            this.bluetoothAdapter = this.bluetoothManager.getAdapter();
            this.addBoundDevices();
        }
        if (!this.bluetoothAdapter.isEnabled()) {
            return false;
        }
        if (this.hasBluetoothPermission()) {
            return true;
        }

        return false;
    }

    /**
     * On API 31 (S) and above it checks the scan, advertise and connect permissions plus both
     * location permissions; below that only the two location ones. 0 is
     * PackageManager.PERMISSION_GRANTED. Any missing permission, or a null activity, gives false.
     */
    public boolean hasBluetoothPermission() {
        if (this.activity == null) {
            return false;
        }

        boolean result = true;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            result = result && this.activity.checkSelfPermission("android.permission.BLUETOOTH_SCAN") == 0;
            result = result && this.activity.checkSelfPermission("android.permission.BLUETOOTH_ADVERTISE") == 0;
            result = result && this.activity.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == 0;
            result = result && this.activity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0;
            result = result && this.activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        } else {
            result = result && this.activity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0;
            result = result && this.activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        }

        return result;
    }

    public boolean hasLocationPermission() {
        LoggerUtil.e("BleModule", this.toString());
        if (this.activity == null) {
            return false;
        }

        boolean result = true;
        // Both fine and coarse location must be granted for true.
        result = result && this.activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == 0;
        result = result && this.activity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == 0;

        return result;
    }

    public boolean hasLocationService() {
        if (this.activity == null) {
            return false;
        }

        try {
            // location_mode 0 is the platform's location-off mode and any other mode counts as on.
            // A missing setting counts as off.
            int locMode = Settings.Secure.getInt(this.activity.getContentResolver(), "location_mode");
            return locMode != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns true when the request was started, not when it was granted. The request is launched
     * on the UI thread. The outcome arrives as onPermissionUpdated with fresh getPermissions()
     * values, after a denial as well as a grant.
     */
    public boolean requestBluetoothPermission() {
        if (this.activity == null) {
            return false;
        }

        this.activity.runOnUiThread(() -> {
            String[] permissions;
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissions = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_ADVERTISE", "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
            } else {
                permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
            }
            if (permissions.length <= 0) {
                return;
            }
            ActivityResultPermissionUtils.requestPermissions(this.activity, permissions).permissions(new Listener.PermissionResultListener() {
                @Override
                public void permissionDenied(String permission, boolean askAgain) {
                    BleModule.this.handler.post(() -> {
                        Iterator iterator = BleModule.this.callbackList.iterator();

                        while (iterator.hasNext()) {
                            BleCallback callback = (BleCallback) iterator.next();
                            callback.onPermissionUpdated(getPermissions());
                        }

                    });

                }

                @Override
                public void permissionGranted() {
                    BleModule.this.handler.post(() -> {
                        Iterator iterator = BleModule.this.callbackList.iterator();

                        while (iterator.hasNext()) {
                            BleCallback callback = (BleCallback) iterator.next();
                            callback.onPermissionUpdated(getPermissions());
                        }

                    });
                }

            });
        });

        return true;
    }

    public boolean requestLocationPermission() {
        if (this.activity == null) {
            return false;
        }

        this.activity.runOnUiThread(() -> {
            // Fine and coarse location are requested separately, each only if missing, so two
            // requests can be launched one after the other. Each result triggers its own
            // onPermissionUpdated round.
            if (this.activity.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") != 0) {
                ActivityResultPermissionUtils.requestPermissions(this.activity, "android.permission.ACCESS_FINE_LOCATION").permissions(new Listener.PermissionResultListener() {
                    @Override
                    public void permissionDenied(String permission, boolean askAgain) {
                        BleModule.this.handler.post(() -> {
                            Iterator iterator = BleModule.this.callbackList.iterator();

                            while (iterator.hasNext()) {
                                BleCallback callback = (BleCallback) iterator.next();
                                callback.onPermissionUpdated(getPermissions());
                            }

                        });
                    }

                    @Override
                    public void permissionGranted() {
                        BleModule.this.handler.post(() -> {
                            Iterator iterator = BleModule.this.callbackList.iterator();

                            while (iterator.hasNext()) {
                                BleCallback callback = (BleCallback) iterator.next();
                                callback.onPermissionUpdated(getPermissions());
                            }

                        });
                    }

                });
            }

            if (this.activity.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") != 0) {
                ActivityResultPermissionUtils.requestPermissions(this.activity, "android.permission.ACCESS_COARSE_LOCATION").permissions(new Listener.PermissionResultListener() {
                    @Override
                    public void permissionDenied(String permission, boolean askAgain) {
                        BleModule.this.handler.post(() -> {
                            Iterator iterator = BleModule.this.callbackList.iterator();

                            while (iterator.hasNext()) {
                                BleCallback callback = (BleCallback) iterator.next();
                                callback.onPermissionUpdated(getPermissions());
                            }

                        });
                    }

                    @Override
                    public void permissionGranted() {
                        BleModule.this.handler.post(() -> {
                            Iterator iterator = BleModule.this.callbackList.iterator();

                            while (iterator.hasNext()) {
                                BleCallback callback = (BleCallback) iterator.next();
                                callback.onPermissionUpdated(getPermissions());
                            }

                        });
                    }

                });
            }

        });

        return true;
    }

    /**
     * Opens the system location settings and returns true once that is launched. Listeners get
     * onPermissionUpdated on cancel, and on a result only when the returned Intent is non-null.
     */
    public boolean requestLocationService() {
        if (this.activity == null) {
            return false;
        }

        this.activity.runOnUiThread(() -> {
            Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            ActivityResultPermissionUtils.startActivityForResult(this.activity, intent).activityResult(new Listener.ResultListener() {
                @Override
                public void onCancel() {
                    BleModule.this.handler.post(() -> {
                        Iterator iterator = BleModule.this.callbackList.iterator();

                        while (iterator.hasNext()) {
                            BleCallback callback = (BleCallback) iterator.next();
                            callback.onPermissionUpdated(getPermissions());
                        }

                    });

                }

                @Override
                public void onResult(Intent data) {
                    if (data != null) {
                        BleModule.this.handler.post(() -> {
                            Iterator iterator = BleModule.this.callbackList.iterator();

                            while (iterator.hasNext()) {
                                BleCallback callback = (BleCallback) iterator.next();
                                callback.onPermissionUpdated(getPermissions());
                            }

                        });
                    }

                }
            });
        });

        return true;
    }

    /**
     * Returns the live list, not a copy, so callers that change it change the module's state.
     */
    public ArrayList<BleDeviceInfo> getConnectedDeviceList() {
        return this.connectedDeviceList;
    }

    public String getLastBleMacAddress() {
        return lastBleMacAddress;
    }

    public void setLastBleMacAddress(String lastBleMacAddress) {
        this.lastBleMacAddress = lastBleMacAddress;
    }

    /**
     * Returns the first entry whose address equals the argument exactly, case included, or null.
     */
    public BleDeviceInfo findConnectedDeviceByAddress(String address) {

        BleDeviceInfo info = null;

        for (BleDeviceInfo bleDeviceInfo : connectedDeviceList) {
            if (bleDeviceInfo.macAddress.equals(address)) {
                info = bleDeviceInfo;
                break;
            }
        }

        return info;
    }

    /**
     * Matches are collected first and removed after the loop, so the list is not changed while it
     * is being iterated. Each remaining address is written to lastBleMacAddress in turn, so the
     * last survivor wins; with none left the old value stays. Example: [A, B, C] minus B sets C.
     * Always returns 0.
     */
    public int removeConnectedDevice(String macAddress) {
        ArrayList<BleDeviceInfo> delElList = new ArrayList<>();
        for (BleDeviceInfo bleDeviceInfo : connectedDeviceList) {
            if (bleDeviceInfo.macAddress.equals(macAddress)) {
                delElList.add(bleDeviceInfo);
            } else {
                this.setLastBleMacAddress(bleDeviceInfo.macAddress);
            }
        }

        for (BleDeviceInfo bleDeviceInfo : delElList) {
            connectedDeviceList.remove(bleDeviceInfo);
        }
        return 0;
    }

    /**
     * Removes every entry through a copy of the list and leaves lastBleMacAddress as it was.
     */
    public void clearConnectedDevices() {
        ArrayList<BleDeviceInfo> delElList = new ArrayList<>(this.connectedDeviceList);
        for (BleDeviceInfo bleDeviceInfo : delElList) {
            this.connectedDeviceList.remove(bleDeviceInfo);
        }
    }

    public CommandModel getCommandModel(String macAddress) {
        return this.commandModelMap.get(macAddress);
    }

    /**
     * Replaces any model already stored for the address.
     */
    public void addCommandModel(String macAddress, CommandModel commandModel) {
        commandModelMap.put(macAddress, commandModel);
    }

    public void clearBleCallback() {
        this.callbackList.clear();
    }

    /**
     * Fetches a rules document through OtaResourceManager, whose callbacks run on the HTTP
     * client's thread rather than the handler. A document is applied only when its version is
     * higher than the stored BLE_PROTOCOL_VERSION, 0 when none is stored. Example: stored 3 and
     * received 4 is applied; 4 received again later is ignored. Network failures are ignored.
     */
    public void syncProtocol(String url) {
        OtaResourceManager.getInstance().getOtaResource(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (200 == response.code()) {
                    String protocolJsonStr = response.body().string();
                    try {
                        JSONObject protocolRule = new JSONObject(protocolJsonStr);
                        int bleCb1ProtocolVersion = protocolRule.optInt("version", 0);
                        if (bleCb1ProtocolVersion > sp.getInt("BLE_PROTOCOL_VERSION", 0)) {
                            // datas becomes BLE_PROTOCOL_RULE, the list findProtocolFile and
                            // isGanDevice read; a document without datas throws before anything is
                            // stored. The version is saved before any rule file is fetched, so a
                            // later sync of the same version does not fetch them again.
                            JSONArray datas = protocolRule.getJSONArray("datas");
                            sp.edit().putInt("BLE_PROTOCOL_VERSION", bleCb1ProtocolVersion).apply();
                            sp.edit().putString("BLE_PROTOCOL_RULE", datas.toString()).apply();

                            JSONArray modelArr = protocolRule.optJSONArray("rules");
                            if (modelArr == null) {
                                return;
                            }

                            // Each entry's url is fetched into preferences under GanSDK_ plus its
                            // name, the key readProtocolJsonFile checks first.
                            for (int i = 0; i < modelArr.length(); i++) {
                                JSONObject modelJson = modelArr.getJSONObject(i);
                                syncRule(modelJson.getString("name"), modelJson.getString("url"));
                            }
                        }
                    } catch (JSONException e) {
                        LoggerUtil.e(TAG, e.getMessage());
                    }
                } else {
                    response.close();
                }
            }
        });

    }

    public void syncRule(String key, String url) {
        OtaResourceManager.getInstance().getOtaResource(url, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (200 == response.code()) {
                    String responseInfo = response.body().string();
                    String cache = sp.getString("GanSDK_" + key, "");
                    // The response is stored only when the key is empty, so a cached protocol file
                    // is never replaced by a later download.
                    if (cache == null || "".equals(cache)) {
                        sp.edit().putString("GanSDK_" + key, responseInfo).apply();
                    }
                } else {
                    response.close();
                }
            }
        });

    }

    public Map<String, CommandModel> getCommandModelMap() {
        return commandModelMap;
    }

    /**
     * Passed to each ProtocolConfig built in doConnect, so set it before connect.
     */
    private String mAlphaKey = "";

    public void setAlphaKey(String alphaKey) {
        this.mAlphaKey = alphaKey;
    }

    /**
     * AES key for protocol files whose names end with SDK_SECRET_MODEL, set by initBleModule. Such
     * a file read before that call is decrypted with null.
     */
    private String mSecretKeyAlpha;

    /**
     * Sets the decryption key for protocol files and whether startScan checks that Bluetooth is on
     * first.
     */
    public void initBleModule(String secretKey, boolean checkBluetoothEnable) {
        this.mSecretKeyAlpha = secretKey;
        this.mCheckBluetoothEnable = checkBluetoothEnable;
    }
}
