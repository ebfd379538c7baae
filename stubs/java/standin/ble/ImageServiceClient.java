/*
 * Stand-in: the phone's side of the stand-in devices' image service (StandInFirmware), shared by the stand-in WCH
 * OTA library (com.zenmerel.otalib) and the stand-in 66 OTA SDK (com.ota66.sdk). A plain GATT client: connects,
 * finds the service, enables its notifications, then sends one command at a time and waits for its answer.
 */
package standin.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;

public class ImageServiceClient extends BluetoothGattCallback {
    public static final int CONNECTED = 0, FAILED = 1, INVALID_DEVICE = 2;
    public static final int CHUNK = 128;
    private static final byte[] DROPPED = new byte[0];

    private final BlockingQueue<Integer> connection = new LinkedBlockingQueue<>();
    private final BlockingQueue<byte[]> answers = new LinkedBlockingQueue<>();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic write;
    public BluetoothDevice device;
    public int disconnectStatus;

    /** Connects and waits (up to 30 s, as the Bluetooth stack does) until the service can be used. */
    public int connect(Context context, String address) throws InterruptedException {
        BluetoothAdapter adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(context, false, this);
        Integer result = connection.poll(30, TimeUnit.SECONDS);
        if (result == null || result != CONNECTED) close();
        return result == null ? FAILED : result;
    }

    /** Sends op and its arguments, returns the status byte of the answer (throws when the link is lost or silent). */
    public int request(ByteBuffer command) throws IOException, InterruptedException {
        byte[] value = new byte[command.position()];
        command.rewind();
        command.get(value);
        write.setValue(value);
        if (!gatt.writeCharacteristic(write)) throw new IOException("write failed");
        byte[] answer = answers.poll(10, TimeUnit.SECONDS);
        if (answer == null || answer == DROPPED || answer[0] != value[0]) throw new IOException("no answer from the device");
        last = answer;
        return answer[1];
    }

    /** The last answer: op, status, then its values (low byte first). */
    public byte[] last;

    public static ByteBuffer command(int op, int... ints) {
        ByteBuffer b = ByteBuffer.allocate(5 + CHUNK).order(ByteOrder.LITTLE_ENDIAN).put((byte) op);
        for (int i : ints) b.putInt(i);
        return b;
    }

    public static int crc(byte[] image) {
        CRC32 crc = new CRC32();
        crc.update(image);
        return (int) crc.getValue();
    }

    public void close() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            g.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            disconnectStatus = status;
            connection.offer(FAILED);
            answers.offer(DROPPED);
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        BluetoothGattService service = g.getService(StandInFirmware.IMAGE);
        if (service == null) {
            connection.offer(INVALID_DEVICE);
            return;
        }
        write = service.getCharacteristic(StandInFirmware.IMAGE_WRITE);
        BluetoothGattCharacteristic notify = service.getCharacteristic(StandInFirmware.IMAGE_NOTIFY);
        g.setCharacteristicNotification(notify, true);
        notify.getDescriptor(StandInDevice.CCCD).setValue(new byte[]{1, 0});
        g.writeDescriptor(notify.getDescriptor(StandInDevice.CCCD));
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, android.bluetooth.BluetoothGattDescriptor descriptor, int status) {
        connection.offer(status == BluetoothGatt.GATT_SUCCESS ? CONNECTED : FAILED);
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic, byte[] value) {
        answers.offer(value.clone());
    }
}
