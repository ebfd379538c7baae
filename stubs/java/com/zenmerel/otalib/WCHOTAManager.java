// Stand-in for the WCH OTA library's manager (com.zenmerel.otalib), with the members the app uses. It updates a
// stand-in device over its image service (standin.ble.ImageServiceClient): erase, program, verify, end. A .hex file
// (Intel HEX) is turned into its bytes first; any other file is sent as it is.
package com.zenmerel.otalib;

import android.app.Application;

import com.zenmerel.otalib.callback.ConCallback;
import com.zenmerel.otalib.callback.IProgress;
import com.zenmerel.otalib.entry.CurrentImageInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;

import standin.ble.ImageServiceClient;

public class WCHOTAManager {
    private static final WCHOTAManager instance = new WCHOTAManager();
    private Application application;
    private ImageServiceClient client;

    public static WCHOTAManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    /** Connects on a thread of its own and tells the outcome through the callback. */
    public void connect(String mac, ConCallback callback) {
        callback.OnConnecting(mac);
        new Thread(() -> {
            ImageServiceClient c = new ImageServiceClient();
            try {
                int result = c.connect(application, mac);
                if (result == ImageServiceClient.CONNECTED) {
                    client = c;
                    callback.OnConnectSuccess(mac);
                } else if (result == ImageServiceClient.INVALID_DEVICE) {
                    callback.OnInvalidDevice(mac);
                } else {
                    callback.OnConnectTimeout(mac);
                }
            } catch (InterruptedException e) {
                callback.OnDisconnect(mac, c.device, c.disconnectStatus);
            }
        }).start();
    }

    public CurrentImageInfo getCurrentImageInfo() throws Exception {
        if (client == null) throw new IllegalStateException("not connected");
        client.request(ImageServiceClient.command(1));
        ByteBuffer answer = ByteBuffer.wrap(client.last).order(ByteOrder.LITTLE_ENDIAN);
        return new CurrentImageInfo(answer.get(2), answer.getInt(3));
    }

    /** Erases, programs and verifies the image from eraseAddr on, reporting each stage; blocks until done. */
    public void startOTAUpdate(int eraseAddr, File file, CurrentImageInfo info, IProgress progress) {
        try {
            byte[] image = file.getName().toLowerCase().endsWith(".hex") ? fromHex(Files.readAllLines(file.toPath())) : Files.readAllBytes(file.toPath());
            progress.onInformation("chip " + info.getChipType() + ", image " + image.length + " bytes");
            progress.onEraseStart();
            check(client.request(ImageServiceClient.command(2, eraseAddr + image.length)), "erase");
            progress.onEraseFinish();
            progress.onProgramStart();
            send(3, eraseAddr, image, progress);
            progress.onProgramFinish();
            progress.onVerifyStart();
            send(4, eraseAddr, image, progress);
            progress.onVerifyFinish();
            ByteBuffer all = ByteBuffer.allocate(eraseAddr + image.length);
            for (int i = 0; i < eraseAddr; i++) all.put((byte) 0xFF);
            check(client.request(ImageServiceClient.command(5, ImageServiceClient.crc(all.put(image).array()))), "end");
            client.close();
            progress.onEnd();
        } catch (Exception e) {
            if (client != null) client.close();
            progress.onError(String.valueOf(e.getMessage()));
        }
    }

    private void send(int op, int eraseAddr, byte[] image, IProgress progress) throws Exception {
        for (int at = 0; at < image.length; at += ImageServiceClient.CHUNK) {
            int n = Math.min(ImageServiceClient.CHUNK, image.length - at);
            check(client.request(ImageServiceClient.command(op, eraseAddr + at).put(image, at, n)), op == 3 ? "program" : "verify");
            if (op == 3) progress.onProgramProgress(at + n, image.length);
            else progress.onVerifyProgress(at + n, image.length);
        }
    }

    private static void check(int status, String stage) {
        if (status != 0) throw new IllegalStateException(stage + " failed, status " + status);
    }

    /** The bytes of the data records (type 00) of an Intel HEX file, in file order (one contiguous image). */
    private static byte[] fromHex(List<String> lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String line : lines) {
            if (line.startsWith(":") && line.length() >= 11 && line.startsWith("00", 7)) {
                int n = Integer.parseInt(line.substring(1, 3), 16);
                for (int i = 0; i < n; i++) out.write(Integer.parseInt(line.substring(9 + 2 * i, 11 + 2 * i), 16));
            }
        }
        return out.toByteArray();
    }
}
