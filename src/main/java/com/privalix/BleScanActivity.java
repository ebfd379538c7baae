/*
 * Shows a live list of nearby Bluetooth LE devices, one row per trimmed device name, and reacts to
 * callbacks from the shared BleModule singleton. onCreate binds the views and posts a delayed
 * message to ScanStartHandler, which opens the module with this activity. Later scan, connect and
 * disconnect callbacks add or relabel rows through AddDevice and getDeviceView. For scan results
 * whose name the module recognises, onScanFound also loads a protocol file and runs each
 * advertisement payload through an AdvertisementCommand that is cached across calls. Row buttons
 * and the scan button pass their clicks to separate listener classes, which call back into
 * bleModule and startScan.
 */
package com.privalix;

import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privalix.bluetooth.BleCallback;
import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.ExtendedBluetoothDevice;
import com.privalix.bluetooth.LoggerUtil;
import com.privalix.bluetooth.R;
import com.privalix.command.AdvertisementCommand;
import com.privalix.command.CubeProtocol;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BleScanActivity extends Activity implements BleCallback {
    /**
     * Parser built from the protocol JSON of the last recognised device. It stays null until
     * onScanFound handles such a device, and it is reused while later devices map to the same
     * protocol file.
     */
    private AdvertisementCommand commandModel;
    /**
     * Name of the protocol file commandModel was built from. Each new lookup is compared against
     * it to decide whether to rebuild.
     */
    private String commandModelProtocol;
    Button scanButton;
    TextView permissionText;
    LinearLayout deviceListLayout;
    BleModule bleModule;
    String TAG = "BLE_APP";
    /**
     * Adds one row for a device unless the device has no name or a row with the same trimmed name
     * already exists. Two devices that share a name therefore show as one row, bound to whichever
     * was added first. The labels reflect the manager's connection state at the moment of adding;
     * later changes arrive through onConnect and onDisconnect.
     */
    public void AddDevice(ExtendedBluetoothDevice device) {
        // check device name.
        if (device.name == null)
            return;
        if (this.getDeviceView(device.name.trim()) != null)
            return; // already exist.

        // inflate view.
        View view = View.inflate(this.getApplicationContext(), R.layout.device_item, null);
        this.deviceListLayout.addView(view);

        // set name.
        TextView name = view.findViewById(R.id.name);
        // The null branch is never taken here because null names returned early. The trimmed text
        // set here is what getDeviceView later matches against.
        name.setText(device.name != null ? device.name.trim() : "----");

        if (device.manager.getConnectionState() == BluetoothProfile.STATE_CONNECTED) {
            // set connected.
            TextView status = view.findViewById(R.id.status);
            status.setText("已连接");

            // set button status.
            Button button = view.findViewById(R.id.button);
            button.setText("断开连接");
        }
        else if (device.manager.getConnectionState() == BluetoothProfile.STATE_CONNECTING) {
            // set connecting.
            TextView status = view.findViewById(R.id.status);
            status.setText("n/a");

            // set button status.
            Button button = view.findViewById(R.id.button);
            button.setText("连接中...");
        }
        else if (device.manager.getConnectionState() == BluetoothProfile.STATE_DISCONNECTING) {
            // set disconnecting.
            TextView status = view.findViewById(R.id.status);
            status.setText("n/a");

            // set button status.
            Button button = view.findViewById(R.id.button);
            button.setText("断开连接");
        }
        else {
            Button button = view.findViewById(R.id.button);
            button.setText("连接");
        }

        // set click event for connection/disconnection button.
        Button button = view.findViewById(R.id.button);
        // The listener keeps a reference to this device and reads its state when clicked, not the
        // state shown on the row.
        button.setOnClickListener(new DeviceButtonClickListener(this, device));
    }

    /**
     * Walks the rows in order and returns the first one whose trimmed name text equals the given
     * name, or null when none match. Each child must carry an R.id.name TextView, which holds for
     * rows added by AddDevice. The cost grows linearly with the number of rows.
     */
    public View getDeviceView(String name) {
        int iCount = this.deviceListLayout.getChildCount();
        for (int i = 0; i < iCount; i++) {
            View view = this.deviceListLayout.getChildAt(i);

            TextView tvName = view.findViewById(R.id.name);
            if (tvName.getText().toString().trim().equals(name))
                return view;
        }

        return null;
    }



    /**
     * This callback, like the other characteristic, descriptor and priority callbacks, only logs,
     * and the byte values go unused.
     */
    @Override
    public void onCharacteristicChange(String deviceAddress, String serviceId, String characteristicId, byte[] value) {
        LoggerUtil.d(TAG, "onCharacteristicChange address:" + deviceAddress
                + " service:" + serviceId
                + " characteristic:" + characteristicId);
    }

    @Override
    public void onCharacteristicRead(String deviceAddress, String serviceId, String characteristicId, byte[] value,
                                     int status) {
        LoggerUtil.d(TAG, "onCharacteristicRead address:" + deviceAddress
                + " service:" + serviceId
                + " characteristic:" + characteristicId
                + " error:" + status);
    }

    @Override
    public void onCharacteristicWrite(String deviceAddress, String serviceId, String characteristicId, int status) {
        LoggerUtil.d(TAG, "onCharacteristicWrite address:" + deviceAddress
                + " service:" + serviceId
                + " characteristic:" + characteristicId
                + " error:" + status);
    }

    /**
     * A status of 0 marks the row connected, and any other status puts back the disconnected
     * labels. After the row update, the scan button's click handler is invoked, which stops a
     * running scan or starts one if none is running.
     */
    @Override
    public void onConnect(String deviceAddress, int status) {
        LoggerUtil.d(TAG, "OnConnect address:" + deviceAddress + " error:" + status);

        // This assumes the address is in the module's device list, because a missing device makes
        // the next line throw. The trimmed device name is used for the lookup, as for the row text.
        ExtendedBluetoothDevice device = this.bleModule.deviceList.findDeviceByAddress(deviceAddress);
        // A device without a name has no row, so the lookup is skipped.
        View deviceView = device.name != null ? this.getDeviceView(device.name.trim()) : null;
        if (deviceView != null) {
            if (status == 0) {
                // set connected.
                TextView tvStatus = deviceView.findViewById(R.id.status);
                tvStatus.setText("已连接");

                // set button status.
                Button button = deviceView.findViewById(R.id.button);
                button.setText("断开连接");
            }
            else {
                // set disconnected
                TextView tvStatus = deviceView.findViewById(R.id.status);
                tvStatus.setText("n/a");

                // set button status.
                Button button = deviceView.findViewById(R.id.button);
                button.setText("连接");
            }
        }

        // toggle scan.
        this.scanButton.callOnClick();

    }

    /**
     * Binds the views and shows whether permissions are granted. The module is not opened here.
     * The handler below is created on this main thread and opens the module about one second later
     * on that same thread.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        this.permissionText = this.findViewById(R.id.permission);
        this.scanButton = this.findViewById(R.id.scan);
        this.deviceListLayout = this.findViewById(R.id.device_list);


        this.bleModule = BleModule.getInstance();
        if (this.bleModule.hasPermissions()) {
            this.permissionText.setText("Permission Pass");
        }
        else {
            this.permissionText.setText("Permission Fail");
        }

        ScanStartHandler handler = new ScanStartHandler(this);
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onDisconnect(String deviceAddress, int i) {
        LoggerUtil.d(TAG, "onDisconnect address:" + deviceAddress
                + " reason:" + i);

        ExtendedBluetoothDevice device = this.bleModule.deviceList.findDeviceByAddress(deviceAddress);
        // This has the same trimmed-name lookup as onConnect. A device missing from the list has
        // no row to update.
        View deviceView = device != null && device.name != null ? this.getDeviceView(device.name.trim()) : null;
        if (deviceView != null) {
            // set disconnected
            TextView tvStatus = deviceView.findViewById(R.id.status);
            tvStatus.setText("n/a");

            // set button status.
            Button button = deviceView.findViewById(R.id.button);
            button.setText("连接");
        }
    }

    @Override
    public void onEnableIndications(String deviceAddress, String serviceId, String characteristicId, boolean indicationsEnabled, int status) {
        LoggerUtil.d(TAG, "onEnableIndications address:" + deviceAddress
                + " service:" + serviceId
                + " characteristic:" + characteristicId
                + " error:" + status);
    }

    @Override
    public void onEnableNotification(String deviceAddress, String serviceId, String characteristicId, boolean isEnabled, int status) {
        LoggerUtil.d(TAG, "onEnableNotification address:" + deviceAddress
                + " service:" + serviceId
                + " characteristic:" + characteristicId
                + " error:" + status);
    }

    /**
     * The permit array is ignored, because startScan checks permissions again itself.
     */
    @Override
    public void onPermissionUpdated(boolean[] permit) {
        this.startScan();
    }

    /**
     * Left empty, so JSON data delivered through this callback is dropped.
     */
    @Override
    public void onReceiveJSONData(String data) {

    }

    @Override
    public void onRequestConnectionPriority(String deviceAddress, int status) {
        LoggerUtil.d(TAG, "onRequestConnectionPriority address:" + deviceAddress
                + " service:"
                + " error:" + status);
    }

    /**
     * Only resets the scan button label and logs how many devices the module holds; the rows stay
     * on screen.
     */
    @Override
    public void onScanCompleted() {
        this.scanButton.setText("搜索魔方");
        LoggerUtil.d(TAG, "onScanCompleted:  count" + this.bleModule.deviceList.getDevices().size());
    }

    /**
     * Parses a scan result JSON with the fields address, name, deviceType and scanRecord. A
     * missing field makes getString throw JSONException, which, like any other exception here, is
     * rethrown wrapped in a RuntimeException. Protocol decoding runs only for names that
     * isGanDevice accepts, but every result ends by adding a row.
     */
    @Override
    public void onScanFound(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String address = jsonObject.getString("address");
            String name = jsonObject.getString("name");
            String deviceType = jsonObject.getString("deviceType");
            String scanRecord = jsonObject.getString("scanRecord");
            if (BleModule.getInstance().isGanDevice(name)){
                // Only the first entry of the returned array is used, both to read the protocol
                // JSON and as the cache key for commandModel.
                String[] protocolArr = BleModule.getInstance().findProtocolFile(name, deviceType);
                String deviceJson = BleModule.getInstance().readProtocolJsonFile(this, protocolArr[0], false);
                List<Integer> dataList = CubeProtocol.parseLogicDataAccount(CubeProtocol.hexString2Bytes(scanRecord));
                LoggerUtil.e(TAG, "****** onScanFound " + name+ " "+ Arrays.toString(dataList.toArray()));
                // The command model is rebuilt whenever a device uses a different protocol file
                // than the one it was built from.
                if (commandModel == null || !protocolArr[0].equals(commandModelProtocol)){
                    commandModel = new AdvertisementCommand(deviceJson);
                    commandModelProtocol = protocolArr[0];
                }
                // An empty tag list skips decoding entirely.
                if (commandModel != null && !commandModel.getTagNameArr().isEmpty()) {
                    for (String dataType : commandModel.getTagNameArr()){
                        // split takes a regular expression, and only the text between the first
                        // and second occurrence of the tag is used. For scanRecord "AA1BCC1BDD"
                        // and tag "1B", the parts are "AA", "CC" and "DD", so "CC" is decoded. A
                        // tag at the very end leaves a single part, because split drops trailing
                        // empty strings, and that case is skipped below.
                        String[] scanRecordHexArr = scanRecord.split(dataType);
                        if (scanRecordHexArr.length <= 1){
                            continue;
                        }
                        // FF is put before the remaining hex, so "CC" becomes "FFCC" before it is
                        // converted to bytes.
                        String scanRecordHex = "FF" + scanRecordHexArr[1];
                        byte[] scanRecordBytes = CubeProtocol.hexString2Bytes(scanRecordHex);
                        // Each int array returned here is then collated into a JSON object for
                        // this address, under the same data type.
                        List<int[]> IotParse = CubeProtocol.IotParse(scanRecordBytes, "0", dataType, commandModel);
                        CubeProtocol.printLog("cubeThreeCollateLog", scanRecordHex.getBytes());

                        for (int[] iotStatusArr : IotParse) {
                            JSONObject collect = commandModel.collate(address, "0", dataType, iotStatusArr, 0);
                            Iterator<String> keys = collect.keys();
                            while (keys.hasNext()){
                                keys.next();
                            }
                        }
                    }

                }
            }

            // The row comes from the module's own entry for the address, not from the JSON name,
            // so AddDevice's null-name check applies to that entry.
            ExtendedBluetoothDevice device = this.bleModule.deviceList.findDeviceByAddress(address);
            this.AddDevice(device);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

    }
    /**
     * Clears every row and rebuilds the list from the module's current devices. Devices the module
     * still holds from an earlier scan therefore reappear, with labels taken from their current
     * state.
     */
    @Override
    public void onScanStarted() {
        this.scanButton.setText("停止扫描");

        this.deviceListLayout.removeAllViews();

        List<ExtendedBluetoothDevice> list = this.bleModule.deviceList.getDevices();
        for (ExtendedBluetoothDevice device : list) {
            this.AddDevice(device);
        }
    }

    /**
     * The scan listener is attached here, so the scan button does nothing until onStart has run.
     */
    @Override
    public void onStart() {
        super.onStart();

        // set click event for scan button.
        this.scanButton.setOnClickListener(new ScanButtonClickListener(this));
    }

    @Override
    public void onWriteDescriptor(String deviceAddress, String serviceId, String characteristicId, int status) {
        LoggerUtil.d(TAG, "onWriteDescriptor address:" + deviceAddress
                + " service:" + serviceId
                + " characteristic:" + characteristicId
                + " error:" + status);
    }

    /**
     * Sets the permission label either way, and starts a scan by passing 30 to the module only
     * when permissions are granted; without them nothing else happens.
     */
    public void startScan() {
        if (this.bleModule.hasPermissions()) {
            this.permissionText.setText("手机蓝牙位置权限:已开启");

            this.bleModule.startScan(30);
        }
        else {
            this.permissionText.setText("手机蓝牙位置权限:未开启");
        }
    }
}
