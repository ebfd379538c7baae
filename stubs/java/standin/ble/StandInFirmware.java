/*
 * Stand-in for the firmware updater of a stand-in BLE device (the device's side of a firmware update; no device is
 * rebuilt here). It offers two GATT services next to the device's own:
 * - Nordic Secure DFU (FE59: control point 8EC90001 write/notify, packet 8EC90002), driven by the served DFU library:
 *   Select, Create, Set PRN, Calculate checksum (CRC32) and Execute on the command object (the init packet, which
 *   for this stand-in holds the image size, 4 bytes low first) and the data objects;
 * - an image service (FF80: write FF81, notify FF82) driven by the stand-in WCH OTA library and 66 OTA SDK:
 *   1 info -> chip type and image size, 2 erase(size, up to its 64 KB flash), 3 program(offset, bytes),
 *   4 verify(offset, bytes), 5 end(CRC32 of the image); each answered with its op code and a status byte (0 ok).
 * When an update is complete the new image is installed and the device restarts (its links drop). An image starts with
 * "standin <device> firmware <major.minor.patch>" and a 0 byte: the version the device reports.
 */
package standin.ble;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public final class StandInFirmware {
    public static final UUID IMAGE = StandInDevice.uuid("FF80"), IMAGE_WRITE = StandInDevice.uuid("FF81"),
            IMAGE_NOTIFY = StandInDevice.uuid("FF82");
    public static final int CHIP_TYPE = 3, FLASH_SIZE = 0x10000;
    private static final int DFU_COMMAND = 1, DFU_DATA = 2, DFU_RESPONSE = 0x60, DFU_OK = 1, DFU_NOT_SUPPORTED = 2;

    /** The image it runs (the one it left the factory with, then each installed); the number of updates installed. */
    public byte[] image = "standin firmware 1.0.0\0".getBytes(StandardCharsets.US_ASCII);
    public int updates;

    public final BluetoothGattService dfu = new BluetoothGattService(StandInDevice.uuid("FE59"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
    public final BluetoothGattService imageService = new BluetoothGattService(IMAGE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    /** The characteristics the app enables notifications on. */
    public final List<BluetoothGattCharacteristic> notifying;

    private final StandInDevice device;
    private final BluetoothGattCharacteristic control, imageNotify;
    private boolean answering;
    private final ByteArrayOutputStream command = new ByteArrayOutputStream(), data = new ByteArrayOutputStream();
    private int objectType;
    private byte[] flash = new byte[0];

    StandInFirmware(StandInDevice device) {
        this.device = device;
        control = input(UUID.fromString("8ec90001-f315-4f60-9fb8-838830daea50"),
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY, this::onDfuControl);
        dfu.addCharacteristic(control);
        dfu.addCharacteristic(input(UUID.fromString("8ec90002-f315-4f60-9fb8-838830daea50"),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, v -> (objectType == DFU_COMMAND ? command : data).write(v, 0, v.length)));
        imageNotify = new BluetoothGattCharacteristic(IMAGE_NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        imageService.addCharacteristic(input(IMAGE_WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE, this::onImage));
        imageService.addCharacteristic(imageNotify);
        for (BluetoothGattCharacteristic c : notifying = Arrays.asList(control, imageNotify)) {
            c.addDescriptor(new BluetoothGattDescriptor(StandInDevice.CCCD,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
    }

    /** The version the image names: major, minor, patch (0.0.0 when it names none). */
    public int[] version() {
        Matcher m = Pattern.compile("^standin [ -~]*?firmware (\\d+)\\.(\\d+)\\.(\\d+)\0").matcher(new String(image, StandardCharsets.ISO_8859_1));
        return m.find() ? new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))} : new int[3];
    }

    /** A characteristic whose writes by the app are handled on the device's looper (its own notifications are not). */
    private BluetoothGattCharacteristic input(UUID uuid, int properties, Consumer<byte[]> onWrite) {
        return new BluetoothGattCharacteristic(uuid, properties, BluetoothGattCharacteristic.PERMISSION_WRITE) {
            @Override
            public boolean setValue(byte[] value) {
                if (!(answering && Looper.myLooper() == device.handler.getLooper())) {
                    byte[] written = value.clone();
                    device.handler.post(() -> onWrite.accept(written));
                }
                return super.setValue(value);
            }
        };
    }

    private void answer(BluetoothGattCharacteristic characteristic, ByteBuffer value) {
        answering = true;
        device.notify(characteristic, Arrays.copyOf(value.array(), value.position()));
        answering = false;
    }

    private static ByteBuffer buffer(int... bytes) {
        ByteBuffer b = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
        for (int v : bytes) b.put((byte) v);
        return b;
    }

    private static int crc(byte[] bytes, int length) {
        CRC32 crc = new CRC32();
        crc.update(bytes, 0, length);
        return (int) crc.getValue();
    }

    private void onDfuControl(byte[] v) {
        ByteBuffer in = ByteBuffer.wrap(v).order(ByteOrder.LITTLE_ENDIAN);
        int op = in.get() & 0xFF;
        ByteArrayOutputStream object = (op == 6 || op == 1 ? v[1] : objectType) == DFU_COMMAND ? command : data;
        switch (op) {
            case 6: // select: max object size, offset, CRC
                answer(control, buffer(DFU_RESPONSE, op, DFU_OK).putInt(object == command ? 256 : 4096)
                        .putInt(object.size()).putInt(crc(object.toByteArray(), object.size())));
                return;
            case 1: // create
                objectType = v[1];
                if (object == command) command.reset();
                break;
            case 3: // calculate checksum
                answer(control, buffer(DFU_RESPONSE, op, DFU_OK).putInt(object.size()).putInt(crc(object.toByteArray(), object.size())));
                return;
            case 4: // execute: the last data object installs the image
                if (object == data && command.size() >= 4 && data.size() == ByteBuffer.wrap(command.toByteArray()).order(ByteOrder.LITTLE_ENDIAN).getInt()) {
                    answer(control, buffer(DFU_RESPONSE, op, DFU_OK));
                    install(data.toByteArray());
                    data.reset();
                    return;
                }
                break;
            case 2: // packet receipt notifications: the stand-in takes value 0 (off) only
                if (in.getShort() == 0) break;
            default:
                answer(control, buffer(DFU_RESPONSE, op, DFU_NOT_SUPPORTED));
                return;
        }
        answer(control, buffer(DFU_RESPONSE, op, DFU_OK));
    }

    private void onImage(byte[] v) {
        ByteBuffer in = ByteBuffer.wrap(v).order(ByteOrder.LITTLE_ENDIAN);
        int op = in.get(), status = 0;
        switch (op) {
            case 1:
                answer(imageNotify, buffer(op, 0, CHIP_TYPE).putInt(image.length));
                return;
            case 2: {
                int size = in.getInt();
                if (size > FLASH_SIZE) {
                    status = 1;
                    break;
                }
                flash = new byte[size];
                Arrays.fill(flash, (byte) 0xFF);
                break;
            }
            case 3:
            case 4: {
                int offset = in.getInt(), n = in.remaining();
                if (offset < 0 || offset + n > flash.length) status = 1;
                else if (op == 3) in.get(flash, offset, n);
                else status = ByteBuffer.wrap(flash, offset, n).equals(in) ? 0 : 1;
                break;
            }
            case 5:
                status = in.getInt() == crc(flash, flash.length) ? 0 : 1;
                answer(imageNotify, buffer(op, status));
                if (status == 0) install(flash);
                return;
            default:
                status = 2;
        }
        answer(imageNotify, buffer(op, status));
    }

    private void install(byte[] newImage) {
        image = newImage;
        updates++;
        device.handler.postDelayed(device::reboot, 200);
    }
}
