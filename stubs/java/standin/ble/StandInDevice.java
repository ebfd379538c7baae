/*
 * Stand-in for a BLE device of the app (smart cube, timer, robot, slider): no device is rebuilt here.
 * It advertises a scan record, offers one GATT service (notify FFF5, write FFF6 under FFF0), takes the
 * app's commands from the write characteristic and answers with 20-byte notification frames built from
 * its own state, laid out as the protocol files in stubs/ble/protocols describe (unencrypted form). It keeps each
 * connected GATT client and notifies a client only while that client's CCCD of the characteristic is enabled.
 * The Robolectric link (scan results, GATT connection) is src/test/java/standin/ble/StandInRadio.java.
 */
package standin.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public abstract class StandInDevice {
    public static final UUID SERVICE = uuid("FFF0"), NOTIFY = uuid("FFF5"), WRITE = uuid("FFF6"), CCCD = uuid("2902");

    public final String name;
    public final String address;
    public final BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    public final BluetoothGattCharacteristic notifyCharacteristic = new BluetoothGattCharacteristic(NOTIFY,
            BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
    final Handler handler = new Handler(Looper.getMainLooper());
    /** Its firmware updater: the image it runs and the update services it offers (see StandInFirmware). */
    public final StandInFirmware firmware = new StandInFirmware(this);
    /** The GATT clients connected (the app's link, an updater's), each with the characteristics its CCCD enables. */
    private final Map<BluetoothGatt, Client> clients = new ConcurrentHashMap<>();
    /** Where it advertises (the radio): takes its scan record again whenever what it carries changes. */
    public Consumer<byte[]> advertiser = record -> { };

    protected StandInDevice(String name, String address) {
        this.name = name;
        this.address = address;
        notifyCharacteristic.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        // the app's writes arrive through setValue; they are handled after the write completes
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                byte[] command = value.clone();
                handler.post(() -> onCommand(new Bits(command)));
                return super.setValue(value);
            }
        };
        service.addCharacteristic(notifyCharacteristic);
        service.addCharacteristic(write);
    }

    /** One command written by the app; the first byte is the opcode. */
    protected abstract void onCommand(Bits command);

    /** Body of the manufacturer-specific advertisement field (AD type 0xFF), or null for none. */
    protected abstract byte[] manufacturerData();

    /** Flags, complete local name, then the manufacturer data. */
    public byte[] scanRecord() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2); out.write(0x01); out.write(0x06);
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        out.write(n.length + 1); out.write(0x09); out.write(n, 0, n.length);
        byte[] m = manufacturerData();
        if (m != null) {
            out.write(m.length + 1); out.write(0xFF); out.write(m, 0, m.length);
        }
        return out.toByteArray();
    }

    /** Advertises its scan record anew (after a change of what it carries). */
    protected void advertise() {
        advertiser.accept(scanRecord());
    }

    /** A GATT client connected; it gets notifications once it enables them in a CCCD. */
    public void connected(BluetoothGatt gatt, BluetoothGattCallback callback) {
        clients.put(gatt, new Client(callback));
    }

    /** A GATT client's link dropped. */
    public void disconnected(BluetoothGatt gatt) {
        clients.remove(gatt);
    }

    /** A client wrote a descriptor: a CCCD value with the notify or indicate bit switches its characteristic on for it, others off. */
    public void descriptorWritten(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, byte[] value) {
        Client client = clients.get(gatt);
        if (client == null || !CCCD.equals(descriptor.getUuid())) return;
        if (value != null && value.length > 0 && (value[0] & 3) != 0) client.notifying.add(descriptor.getCharacteristic());
        else client.notifying.remove(descriptor.getCharacteristic());
    }

    public boolean isConnected() {
        return !clients.isEmpty();
    }

    /** Sends one notification frame to the app. */
    protected void send(Frame frame) {
        notify(notifyCharacteristic, frame.bytes());
    }

    /** Notifies a value of one of its characteristics to each client whose CCCD of it holds the enable value. */
    void notify(BluetoothGattCharacteristic characteristic, byte[] value) {
        characteristic.setValue(value);
        clients.forEach((gatt, client) -> {
            if (client.notifying.contains(characteristic)) client.callback.onCharacteristicChanged(gatt, characteristic, value);
        });
    }

    /** Restarts (after a firmware update): every client's link drops. */
    void reboot() {
        clients.forEach((gatt, client) -> {
            clients.remove(gatt);
            client.callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED);
        });
    }

    private static final class Client {
        final BluetoothGattCallback callback;
        final Set<BluetoothGattCharacteristic> notifying = ConcurrentHashMap.newKeySet();

        Client(BluetoothGattCallback callback) {
            this.callback = callback;
        }
    }

    static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /** A 20-byte frame: fields written MSB first; withCrc() ends it with CRC16-CCITT of bytes 0..17, low byte first. */
    protected static final class Frame {
        private final byte[] bytes = new byte[20];
        private int bit;
        private boolean crc;

        public Frame(int code) {
            put(code, 8);
        }

        public Frame put(int value, int bits) {
            for (int i = bits - 1; i >= 0; i--, bit++) {
                if ((value >> i & 1) != 0) {
                    bytes[bit / 8] |= (byte) (0x80 >> bit % 8);
                }
            }
            return this;
        }

        public Frame le16(int value) {
            return put(value & 0xFF, 8).put(value >> 8 & 0xFF, 8);
        }

        public Frame withCrc() {
            crc = true;
            return this;
        }

        byte[] bytes() {
            if (crc) {
                int c = 0xFFFF;
                for (int i = 0; i < 18; i++) {
                    c ^= (bytes[i] & 0xFF) << 8;
                    for (int k = 0; k < 8; k++) {
                        c = (c & 0x8000) != 0 ? (c << 1 ^ 0x1021) & 0xFFFF : c << 1 & 0xFFFF;
                    }
                }
                bytes[18] = (byte) c;
                bytes[19] = (byte) (c >> 8);
            }
            return bytes.clone();
        }
    }

    /** Reads a written command MSB first. */
    protected static final class Bits {
        private final byte[] bytes;
        private int bit;

        Bits(byte[] bytes) {
            this.bytes = bytes;
        }

        public int get(int bits) {
            int value = 0;
            for (int i = 0; i < bits; i++, bit++) {
                value = value << 1 | (bit / 8 < bytes.length ? bytes[bit / 8] >> (7 - bit % 8) & 1 : 0);
            }
            return value;
        }
    }
}
