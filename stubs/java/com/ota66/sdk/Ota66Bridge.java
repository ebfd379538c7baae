// Stand-in for the 66 OTA SDK's bridge (com.ota66.sdk), with the members the app uses. It takes the device the app
// has let go, connects to it on its own and sends the image over the stand-in devices' image service
// (standin.ble.ImageServiceClient): erase, program, end. Statuses as OtaBridge's: 0 prepared, 3 flashing, 4 done, 99 error.
package com.ota66.sdk;

import android.app.Activity;

import com.privalix.ota.OtaBridge;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import standin.ble.ImageServiceClient;

public class Ota66Bridge extends OtaBridge {
    public Ota66Bridge(Activity activity) {
        super(activity);
    }

    @Override
    public void preUpdateAction(String deviceAddress, String deviceName) {
        setOTAStatus(0);
        setDeviceAddress(deviceAddress);
        setDeviceName(deviceName);
    }

    @Override
    public void startUpdateAction(String name, String path) {
        File file = new File(path);
        if (isUpdating || !file.exists()) return;
        isUpdating = true;
        new Thread(() -> {
            ImageServiceClient client = new ImageServiceClient();
            try {
                if (client.connect(curActivityContext, mDeviceAddress) != ImageServiceClient.CONNECTED) {
                    throw new IOException("cannot connect to " + mDeviceAddress);
                }
                byte[] image = Files.readAllBytes(file.toPath());
                setOTAStatus(3);
                check(client.request(ImageServiceClient.command(2, image.length)));
                for (int at = 0; at < image.length; at += ImageServiceClient.CHUNK) {
                    int n = Math.min(ImageServiceClient.CHUNK, image.length - at);
                    check(client.request(ImageServiceClient.command(3, at).put(image, at, n)));
                    if (otaStatusCallback != null) otaStatusCallback.onOtaProgressChange(String.valueOf((at + n) * 100 / image.length));
                }
                check(client.request(ImageServiceClient.command(5, ImageServiceClient.crc(image))));
                client.close();
                isUpdating = false;
                setOTAStatus(4);
            } catch (Exception e) {
                client.close();
                isUpdating = false;
                setOTAStatus(99);
            }
        }).start();
    }

    private static void check(int status) throws IOException {
        if (status != 0) throw new IOException("the device refused the image, status " + status);
    }
}
