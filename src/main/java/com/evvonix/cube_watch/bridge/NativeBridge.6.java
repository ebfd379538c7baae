/*
 * Exposes cube and Bluetooth operations to a WebView page through @JavascriptInterface methods,
 * each taking one string or array argument from script. Most query methods follow one pattern:
 * find the cube bridge or the BleModule singleton, compute the value only when a BridgeCallback is
 * set, push it to BridgeCallback.result under the method's own name, and also return it directly.
 * Per-device calls target the module's last remembered address, which ble_switch_device sets and
 * ble_disconnect falls back to. Cube methods return an empty or false default when no cube bridge
 * is found.
 */
package com.evvonix.cube_watch.bridge;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;
import com.privalix.bluetooth.BleDeviceInfo;
import com.privalix.bluetooth.BleModule;
import com.privalix.bluetooth.DeviceList;
import com.privalix.bridge.BaseNativeBridge;
import com.privalix.bridge.BleModuleBridge;
import com.privalix.bridge.cube.CubeNativeBridge;
import com.privalix.bridge.cuberobot.CubeRobotNativeBridge;
import com.privalix.bridge.timer.CubeTimerNativeBridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NativeBridge extends BleModuleBridge {
    /**
     * Used only by exit, which finishes this activity before ending the process.
     */
    private Activity mActivity;

    /**
     * Gates almost every query: when it is null, the methods below skip the native call and return
     * their default (empty string, false, 0 or null).
     */
    BridgeCallback mBridgeCallback;

    public interface BridgeCallback {
        void bleShowScan();

        /**
         * Receives each query's answer, keyed by the name of the bridge method that produced it,
         * so the page can get values asynchronously as well as from the return value.
         */
        void result(String funName, Object result);

        void screenCapture(String b64);

        void forbidBack(boolean forbid);

        void keep_screen_off();

        void keep_screen_on();

        void appRouteUnity(String unity_path);

        void appRouteH5(String pathName, String uuid, String code, String debug);

        void goBack();
    }

    /**
     * Rewrites the first three occurrences of the decimal text of startIndex + 4; i picks the
     * order in which "D", findCorner and findEdge go into those three slots, and any i other than
     * 0, 1 or 2 returns facelet unchanged. Example: i = 0, startIndex = 9 gives pos 13, so the
     * first "13" becomes findCorner, the next findEdge and the third "D". replaceFirst treats its
     * argument as a regex and the replacement as a replacement pattern; the digits-only pattern
     * matches literally, but a '$' or '\' in findCorner or findEdge would be read specially.
     */
    private static String findCorner(int i, String facelet, int startIndex, String findCorner, String findEdge) {
        switch (i){
            case 2: {
                int pos = startIndex + 4;  // 4是中心块的位置
                facelet = facelet.replaceFirst(String.valueOf(pos), "D");
                facelet = facelet.replaceFirst(String.valueOf(pos), findCorner);
                facelet = facelet.replaceFirst(String.valueOf(pos), findEdge);
                break;
            }
            case 1: {
                int pos = startIndex + 4;
                facelet = facelet.replaceFirst(String.valueOf(pos), findEdge);
                facelet = facelet.replaceFirst(String.valueOf(pos), "D");
                facelet = facelet.replaceFirst(String.valueOf(pos), findCorner);
                break;
            }
            case 0: {
                int pos = startIndex + 4;
                facelet = facelet.replaceFirst(String.valueOf(pos), findCorner);
                facelet = facelet.replaceFirst(String.valueOf(pos), findEdge);
                facelet = facelet.replaceFirst(String.valueOf(pos), "D");
                break;
            }
        }
        return facelet;
    }

    @JavascriptInterface
    public void cube_reset(String json) {
        // Every cube_* method starts with this lookup and does nothing further when it yields
        // null.
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        cubeNativeBridge.cubeReset();
    }

    @JavascriptInterface
    public String cube_solve_in(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return "";
        String solve_in = "";
        if (mBridgeCallback != null) {
            solve_in = cubeNativeBridge.cubeSolveIn();
            mBridgeCallback.result("cube_solve_in", solve_in);
        }
        Log.e("cube_solve_in", "cube_solve_in:" + solve_in);
        return solve_in;
    }

    @JavascriptInterface
    public String cube_solve_in_robot(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return "";
        String solve_in = "";
        if (mBridgeCallback != null) {
            // The facelets are read from the cube bridge's current state and passed to
            // solverInNoU, so the result reflects the state at the moment of the call.
            solve_in = cubeNativeBridge.solverInNoU(cubeNativeBridge.cubeGetFacelets());
            // replace handles non-overlapping pairs, so a run of three spaces still leaves two.
            // The empty token that split then produces matches no case below and is skipped.
            solve_in = solve_in.replace("  ", " ");
            String[] array = solve_in.split(" ");
            String r_solve_in = "[";
            // Each face has a base code (R 0, F 3, D 6, L 9, B 12), plus 1 for a "2" turn and plus
            // 2 for a "'" turn. Tokens not listed, such as any U move, add nothing. Example: "R2
            // F' D" becomes "[1,5,6,15]".
            for (int i = 0; i < array.length; i++) {
                switch (array[i]) {
                    case "R2":
                        r_solve_in += "1,";
                        break;
                    case "R'":
                        r_solve_in += "2,";
                        break;
                    case "R":
                        r_solve_in += "0,";
                        break;
                    case "F2":
                        r_solve_in += "4,";
                        break;
                    case "F'":
                        r_solve_in += "5,";
                        break;
                    case "F":
                        r_solve_in += "3,";
                        break;
                    case "L2":
                        r_solve_in += "10,";
                        break;
                    case "L'":
                        r_solve_in += "11,";
                        break;
                    case "L":
                        r_solve_in += "9,";
                        break;
                    case "B2":
                        r_solve_in += "13,";
                        break;
                    case "B'":
                        r_solve_in += "14,";
                        break;
                    case "B":
                        r_solve_in += "12,";
                        break;
                    case "D2":
                        r_solve_in += "7,";
                        break;
                    case "D'":
                        r_solve_in += "8,";
                        break;
                    case "D":
                        r_solve_in += "6,";
                        break;
                }
            }
            // 15 always closes the list, so even an empty solution yields "[15]".
            r_solve_in += "15]";
            mBridgeCallback.result("cube_solve_in_robot", r_solve_in);
        }
        Log.e("cube_solve_in_robot", "cube_solve_in_robot:" + solve_in);
        return solve_in;
    }

    @JavascriptInterface
    public String cube_get_facelets(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return "";
        String facelets = "";
        if (mBridgeCallback != null) {
            facelets = cubeNativeBridge.cubeGetFacelets();
            mBridgeCallback.result("cube_get_facelets", facelets);
        }
        return facelets;
    }

    @JavascriptInterface
    public void cube_set_state(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        // The page's argument goes to the cube bridge unchanged; this class does not parse it.
        cubeNativeBridge.cubeSetState(json);
    }

    @JavascriptInterface
    public boolean cube_is_solved(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return false;
        boolean isSolved = false;
        if (mBridgeCallback != null) {
            isSolved = cubeNativeBridge.cubeIsSolved();
            mBridgeCallback.result("cube_is_solved", isSolved);
        }
        return isSolved;
    }

    @JavascriptInterface
    public void cube_sync(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        cubeNativeBridge.cubeSync();
    }

    @JavascriptInterface
    public void cube_on_sync(int[] facelets) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        cubeNativeBridge.cubeOnSync(facelets);
    }

    @JavascriptInterface
    public void cube_get_info(String s) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        // No value comes back here; the info and battery requests below only trigger the cube
        // bridge.
        cubeNativeBridge.cubeGetInfo();
    }

    @JavascriptInterface
    public void cube_get_battery(String s) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge();
        if (cubeNativeBridge == null) return;
        cubeNativeBridge.cubeGetBattery();
    }

    @JavascriptInterface
    public boolean ble_has_permission(String s) {
        boolean hasPermission = false;
        if (mBridgeCallback != null) {
            hasPermission = bleHasPermission();
            mBridgeCallback.result("ble_has_permission", hasPermission);
        }
        return hasPermission;
    }

    @JavascriptInterface
    public void ble_request_permission(String s) {
        bleRequestPermission();
    }

    @JavascriptInterface
    public boolean ble_check_enable(String s) {
        boolean checkEnable = false;
        if (mBridgeCallback != null) {
            // Bluetooth and location checks call the BleModule singleton directly instead of going
            // through a cube bridge.
            checkEnable = BleModule.getInstance().checkBluetoothEnable();
            mBridgeCallback.result("ble_check_enable", checkEnable);
        }
        return checkEnable;
    }

    @JavascriptInterface
    public void ble_setting_enable(String s) {
        BleModule.getInstance().openBluetoothSetting();
    }

    @JavascriptInterface
    public boolean location_has_permission(String s) {
        boolean hasPermission = false;
        if (mBridgeCallback != null) {
            hasPermission = BleModule.getInstance().hasLocationPermission();
            mBridgeCallback.result("location_has_permission", hasPermission);
        }
        return hasPermission;
    }

    @JavascriptInterface
    public void location_request_permission(String s) {
        BleModule.getInstance().requestLocationPermission();
    }

    @JavascriptInterface
    public boolean location_check_enable(String s) {
        boolean checkEnable = false;
        if (mBridgeCallback != null) {
            checkEnable = BleModule.getInstance().hasLocationService();
            mBridgeCallback.result("location_check_enable", checkEnable);
        }
        return checkEnable;
    }

    @JavascriptInterface
    public void location_setting_enable(String s) {
        BleModule.getInstance().requestLocationService();
    }

    @JavascriptInterface
    public boolean ble_connect(String json) {
        boolean connect = false;
        if (mBridgeCallback != null) {
            connect = bleConnect(json);
            mBridgeCallback.result("ble_connect", connect);
        }
        return connect;
    }

    @JavascriptInterface
    public boolean ble_is_connected(String json) {
        boolean isConnected = false;
        if (mBridgeCallback != null) {
            isConnected = bleIsConnected(json);
            mBridgeCallback.result("ble_is_connected", isConnected);
        }
        return isConnected;
    }

    @JavascriptInterface
    public boolean ble_disconnect(String json) {
        boolean disconnect = false;
        if (mBridgeCallback != null) {
            String macAddress = json;
            // Only an empty string falls back to the last remembered device; null goes to
            // bleDisconnect unchanged.
            if (macAddress != null && macAddress.isEmpty()) {
                macAddress = BleModule.getInstance().getLastBleMacAddress();
            }
            disconnect = bleDisconnect(macAddress);
            mBridgeCallback.result("ble_disconnect", disconnect);
        }
        return disconnect;
    }

    @JavascriptInterface
    public int ble_scan_start(String json) {
        int scanStart = 0;
        if (mBridgeCallback != null) {
            // The int result goes unchanged to the callback and the caller; this class gives its
            // values no meaning.
            scanStart = bleScanStart();
            mBridgeCallback.result("ble_scan_start", scanStart);
        }
        return scanStart;
    }

    @JavascriptInterface
    public boolean ble_is_scanning(String s) {
        boolean isScanning = false;
        if (mBridgeCallback != null) {
            isScanning = bleIsScanning();
            mBridgeCallback.result("ble_is_scanning", isScanning);
        }
        return isScanning;
    }

    @JavascriptInterface
    public void ble_scan_stop(String s) {
        bleScanStop();
    }

    /**
     * Returns the DeviceList object itself. Any conversion for script happens in the WebView or
     * the callback, not here.
     */
    @JavascriptInterface
    public DeviceList ble_get_scan_result(String json) {
        DeviceList deviceList = null;
        if (mBridgeCallback != null) {
            deviceList = bleGetScanResult();
            mBridgeCallback.result("ble_get_scan_result", deviceList);
        }
        return deviceList;
    }

    @JavascriptInterface
    public void ble_connected_deviceList(String json) {
        try {
            if (mBridgeCallback != null) {
                JSONArray jsonArray = new JSONArray();
                // Builds one JSON object per connected device with its address, name and a type
                // tag taken from the class of its command model's native bridge.
                for (BleDeviceInfo bleDeviceInfo : BleModule.getInstance().getConnectedDeviceList()) {
                    JSONObject dev_obj = new JSONObject();
                    dev_obj.put("macAddress", bleDeviceInfo.macAddress);
                    dev_obj.put("name", bleDeviceInfo.name);
                    BaseNativeBridge bridge = BleModule.getInstance().getCommandModel(bleDeviceInfo.macAddress).getNativeBridge();
                    if(bridge instanceof CubeNativeBridge){
                        dev_obj.put("type", "GANCU");
                    } else if(bridge instanceof CubeRobotNativeBridge){
                        dev_obj.put("type", "GANRO");
                    } else if(bridge instanceof CubeTimerNativeBridge){
                        dev_obj.put("type", "GANTI");
                    } else {
                        dev_obj.put("type", "GANCU");
                    }
                    jsonArray.put(dev_obj);
                }
                mBridgeCallback.result("ble_connected_deviceList", jsonArray);
            }
        } catch (JSONException e) {
            // A JSONException from put is rethrown unchecked, so it leaves the interface call as a
            // runtime failure.
            throw new RuntimeException(e);
        }
    }

    @JavascriptInterface
    public boolean ble_switch_device(String json) {
        if (mBridgeCallback != null) {
            // Stores the page's argument as the last address without checking it against connected
            // devices. Later writes, reads, notify changes and ble_current_device all use it.
            BleModule.getInstance().setLastBleMacAddress(json);
            // The callback receives the string "true", not a boolean, while the method itself
            // always returns true, even with no callback.
            mBridgeCallback.result("ble_switch_device", "true");
        }
        return true;
    }

    @JavascriptInterface
    public void ble_current_device(String json) {
        if (mBridgeCallback != null) {
            // Looks up the remembered device among connected ones; the object built below holds
            // only its address and name.
            BleDeviceInfo deviceInfo = BleModule.getInstance().findConnectedDeviceByAddress(BleModule.getInstance().getLastBleMacAddress());
            JSONObject dev_obj = new JSONObject();
            try {
                dev_obj.put("macAddress", deviceInfo.macAddress);
                dev_obj.put("name", deviceInfo.name);
                mBridgeCallback.result("ble_current_device", dev_obj);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @JavascriptInterface
    public boolean ble_write(byte[] value) {
        // Write, read and notify all resolve the bridge and target from the last remembered
        // address and use service index 0 of the bridge's command model.
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (cubeNativeBridge == null) return false;
        boolean write = false;
        if (mBridgeCallback != null) {
            write = bleWrite(BleModule.getInstance().getLastBleMacAddress(), cubeNativeBridge.getCommandModel().getServiceName(0), cubeNativeBridge.getCommandModel().getWriteCharacterName(), value);
            mBridgeCallback.result("ble_write", write);
        }
        return write;
    }

    @JavascriptInterface
    public boolean ble_read(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (cubeNativeBridge == null) return false;
        boolean read = false;
        if (mBridgeCallback != null) {
            read = bleRead(BleModule.getInstance().getLastBleMacAddress(), cubeNativeBridge.getCommandModel().getServiceName(0), cubeNativeBridge.getCommandModel().getReadCharacterName());
            mBridgeCallback.result("ble_read", read);
        }
        return read;
    }

    @JavascriptInterface
    public boolean ble_enable_notify(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (cubeNativeBridge == null) return false;
        boolean enable = false;
        if (mBridgeCallback != null) {
            // Applies the change to every characteristic the command model lists for enabling. The
            // callback fires once per characteristic, while the return value is only the last
            // one's result. An empty list returns false without any callback.
            for(int i = 0; i < cubeNativeBridge.getCommandModel().getEnableCharacterName().length; i++){
                enable = bleEnableNotify(BleModule.getInstance().getLastBleMacAddress(), cubeNativeBridge.getCommandModel().getServiceName(0), cubeNativeBridge.getCommandModel().getEnableCharacterName()[i], json);
                mBridgeCallback.result("ble_enable_notify", enable);
            }
        }
        return enable;
    }

    @JavascriptInterface
    public boolean ble_disable_notify(String json) {
        CubeNativeBridge cubeNativeBridge = getCubeNativeBridge(BleModule.getInstance().getLastBleMacAddress());
        if (cubeNativeBridge == null) return false;
        boolean disable = false;
        if (mBridgeCallback != null) {
            for(int i = 0; i < cubeNativeBridge.getCommandModel().getEnableCharacterName().length; i++){
                // Uses the same characteristic list as enabling, so disabling undoes exactly the
                // set that ble_enable_notify turned on.
                disable = bleDisableNotify(BleModule.getInstance().getLastBleMacAddress(), cubeNativeBridge.getCommandModel().getServiceName(0), cubeNativeBridge.getCommandModel().getEnableCharacterName()[i], json);
                mBridgeCallback.result("ble_disable_notify", disable);
            }
        }
        return disable;
    }

    @JavascriptInterface
    public void exit(String json) {
        // finish runs first so the activity closes, then System.exit(0) ends the whole process,
        // including any open Bluetooth work.
        mActivity.finish();
        System.exit(0);
    }

    @JavascriptInterface
    public void forbidBack(String json){
        try {
            // The argument must be a JSON object; malformed text throws before the callback check.
            // A missing or non-boolean "forbid" value counts as false.
            JSONObject parseJson = new JSONObject(json);
            boolean forbid_back = parseJson.optBoolean("forbid", false);
            if (mBridgeCallback != null) {
                mBridgeCallback.forbidBack(forbid_back);
            }
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

}
