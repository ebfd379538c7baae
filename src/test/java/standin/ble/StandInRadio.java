package standin.ble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;

import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

/**
 * Puts the stand-in BLE devices (stubs/java/standin/ble) on Robolectric's Bluetooth: switches the
 * adapter on, registers each device's advertisement with the LE scanner, so the app's scan finds it (the one it
 * advertises now: a changed advertisement replaces the earlier), and answers each GATT connection with the device's
 * services (its own and its firmware updater's), the GATT callbacks coming from a thread of their own as on Android
 * (BinderThreadCallback). The device learns of each client's link going up or down and of its descriptor writes
 * (CCCD). Used by the tests and ./start.
 */
public final class StandInRadio {
    public static StandInCube cube;
    public static StandInTimer timer;
    public static StandInRobot robot;
    public static StandInSlider slider;

    /** The four stand-in devices, advertising. */
    public static void powerOnAll(Application app) {
        cube = new StandInCube("GANCube-SI01", "C0:BE:00:00:00:01");
        timer = new StandInTimer("GAN-Timer-SI02", "C0:BE:00:00:00:02");
        robot = new StandInRobot("GAN-Robot-SI03", "C0:BE:00:00:00:03");
        slider = new StandInSlider("WiSlide-SI04", "C0:BE:00:00:00:04");
        powerOn(app, cube, timer, robot, slider);
    }

    public static void powerOn(Application app, StandInDevice... standIns) {
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        for (StandInDevice d : standIns) {
            BluetoothDevice device = adapter.getRemoteDevice(d.address);
            shadowOf(device).setName(d.name);
            shadowOf(device).setGattConnectionInterceptor(gatt -> {
                ShadowBluetoothGatt s = shadowOf(gatt);
                s.setGattCallback(new BinderThreadCallback(s.getGattCallback()) {
                    @Override
                    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                        if (newState == BluetoothProfile.STATE_CONNECTED) d.connected(g, this); else d.disconnected(g);
                        super.onConnectionStateChange(g, status, newState);
                    }

                    @Override
                    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
                        d.descriptorWritten(g, descriptor, descriptor.getValue());
                        super.onDescriptorWrite(g, descriptor, status);
                    }
                });
                s.addDiscoverableService(d.service);
                s.allowCharacteristicNotification(d.notifyCharacteristic);
                s.addDiscoverableService(d.firmware.dfu);
                s.addDiscoverableService(d.firmware.imageService);
                d.firmware.notifying.forEach(s::allowCharacteristicNotification);
                // connected once connectGatt has returned to the app
                new Handler(Looper.getMainLooper()).post(() -> s.notifyConnection(d.address));
            });
            ScanResult[] advertised = {null};
            d.advertiser = record -> {
                Set<ScanResult> results = ReflectionHelpers.getField(shadowOf(scanner), "scanResults");
                results.remove(advertised[0]);
                advertised[0] = new ScanResult(device, ScanRecord.parseFromBytes(record), -50, SystemClock.elapsedRealtimeNanos());
                shadowOf(scanner).addScanResult(advertised[0]);
            };
            d.advertise();
        }
    }

    /** A device that is not in range: connecting to it fails as on Android, after the stack's 30 s, with status 133. */
    public static void outOfRange(Application app, String address) {
        BluetoothDevice device = app.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(address);
        shadowOf(device).setGattConnectionInterceptor(gatt -> new Handler(Looper.getMainLooper()).postDelayed(() ->
                shadowOf(gatt).getGattCallback().onConnectionStateChange(gatt, 133, BluetoothProfile.STATE_DISCONNECTED), 30000));
    }

    /** What a user does on the permission dialogs and the location switch: allows them. */
    public static void allowPermissions(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Settings.Secure.putInt(app.getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
    }

    /** A ./start step on the devices: "turn:R U'", "tilt:x,y,z,degrees", "timer:start", "timer:stop:MS", "slide:POS". */
    public static void step(String step) {
        String[] p = step.split(":");
        switch (p[0]) {
            case "turn": cube.turn(p[1]); break;
            case "tilt": {
                String[] v = p[1].split(",");
                cube.tilt(Double.parseDouble(v[0]), Double.parseDouble(v[1]), Double.parseDouble(v[2]), Double.parseDouble(v[3]));
                break;
            }
            case "timer":
                if ("start".equals(p[1])) timer.start(); else timer.stop(Integer.parseInt(p[2]));
                break;
            case "slide": slider.slide(Integer.parseInt(p[1])); break;
            default: throw new IllegalArgumentException("unknown device step " + step);
        }
    }
}
