package standin.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands the GATT callbacks to the app on a thread of their own, in order and a radio round trip later, as Android's
 * Bluetooth stack does (from a binder thread, after the call that caused them has returned). Robolectric's GATT calls
 * them on the caller's thread before returning, which a client that waits for them after its call (the Nordic DFU
 * library) never sees.
 */
class BinderThreadCallback extends BluetoothGattCallback {
    private static final ExecutorService BINDER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "stand-in Bluetooth binder");
        t.setDaemon(true);
        return t;
    });
    private final BluetoothGattCallback app;

    BinderThreadCallback(BluetoothGattCallback app) {
        this.app = app;
    }

    /** Runs the callback a connection event (7.5 ms, the shortest interval) after the one before. */
    private static void later(Runnable callback) {
        BINDER.execute(() -> {
            try {
                Thread.sleep(7, 500_000);
            } catch (InterruptedException e) {
                return;
            }
            callback.run();
        });
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        later(() -> app.onConnectionStateChange(gatt, status, newState));
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        later(() -> app.onServicesDiscovered(gatt, status));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value, int status) {
        later(() -> app.onCharacteristicRead(gatt, c, value, status));
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        later(() -> app.onCharacteristicRead(gatt, c, status));
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        later(() -> app.onCharacteristicWrite(gatt, c, status));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c, byte[] value) {
        byte[] copy = value.clone();
        later(() -> app.onCharacteristicChanged(gatt, c, copy));
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
        later(() -> app.onCharacteristicChanged(gatt, c));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
        later(() -> app.onDescriptorWrite(gatt, d, status));
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor d, int status) {
        later(() -> app.onDescriptorRead(gatt, d, status));
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor d, int status, byte[] value) {
        later(() -> app.onDescriptorRead(gatt, d, status, value));
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        later(() -> app.onMtuChanged(gatt, mtu, status));
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        later(() -> app.onReadRemoteRssi(gatt, rssi, status));
    }

    @Override
    public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        later(() -> app.onPhyRead(gatt, txPhy, rxPhy, status));
    }

    @Override
    public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        later(() -> app.onPhyUpdate(gatt, txPhy, rxPhy, status));
    }
}
