package com.privalix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.privalix.bluetooth.BleCallback;
import com.privalix.bluetooth.BleModule;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ble.StandInDevice;
import standin.ble.StandInRadio;

/** Test helpers for the BLE part: a fresh BleModule, a connected stand-in device, and what the module reports. */
public final class BleTestSupport implements BleCallback {
    public final List<JSONObject> data = new ArrayList<>();
    public final List<String> found = new ArrayList<>();
    public final List<byte[]> changes = new ArrayList<>();

    /** Runs the main looper for ms, with real time for the BLE library's timers (java.util.Timer). */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Starts each test with a new BleModule: the singleton otherwise keeps devices and callbacks of earlier tests. */
    public static void resetBleModule() throws Exception {
        Field f = BleModule.class.getDeclaredField("bleModule");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** A new BleModule set up as the app's screens do, recording its callbacks, with the devices switched on. */
    public static BleTestSupport open(StandInDevice... devices) throws Exception {
        resetBleModule();
        StandInRadio.powerOn(RuntimeEnvironment.getApplication(), devices);
        StandInRadio.allowPermissions(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.setupActivity(Activity.class);
        BleModule ble = BleModule.getInstance();
        ble.initBleModule("1234567890abcdef", false);
        ble.setActivity(activity);
        BleTestSupport events = new BleTestSupport();
        ble.addBleCallback(events);
        return events;
    }

    /** Scans and connects to each device. */
    public static BleTestSupport connect(StandInDevice... devices) throws Exception {
        BleTestSupport events = open(devices);
        BleModule.getInstance().startScan(30);
        idle(2000);
        for (StandInDevice d : devices) {
            BleModule.getInstance().connect(d.address);
            idle(2000);
        }
        return events;
    }

    /** The data of the last frame reported with that protoId. */
    public JSONObject last(String protoId) {
        for (int i = data.size() - 1; i >= 0; i--) {
            if (protoId.equals(data.get(i).optString("protoId"))) return data.get(i);
        }
        return null;
    }

    @Override
    public void onReceiveJSONData(String jsonStr) {
        try {
            data.add(new JSONObject(jsonStr).getJSONObject("data"));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onScanFound(String json) {
        found.add(json);
    }

    @Override
    public void onCharacteristicChange(String address, String service, String characteristic, byte[] value) {
        changes.add(value);
    }

    @Override public void onScanStarted() {}
    @Override public void onScanCompleted() {}
    @Override public void onConnect(String macAddress, int status) {}
    @Override public void onDisconnect(String macAddress, int status) {}
    @Override public void onPermissionUpdated(boolean[] permission) {}
    @Override public void onEnableNotification(String a, String s, String c, boolean enable, int status) {}
    @Override public void onEnableIndications(String a, String s, String c, boolean enable, int status) {}
    @Override public void onCharacteristicWrite(String a, String s, String c, int status) {}
    @Override public void onCharacteristicRead(String a, String s, String c, byte[] data, int status) {}
    @Override public void onRequestConnectionPriority(String a, int status) {}
    @Override public void onWriteDescriptor(String a, String s, String c, int status) {}
}
