/*
 * Runs firmware updates through OtaBridge, Ota66Bridge and OtaWCHBridge against StandIn devices
 * that keep the images they receive. A local HttpServer serves update descriptors and images from
 * stubs/server/files, plus three entries made here: an oversized image, its descriptor, and a
 * descriptor whose MD5 does not match its file. prepare registers callbacks that record status and
 * progress strings and then calls preUpdateAction; update starts downloadBin on its own thread and
 * pumps the app and the main looper until status "4" or "99" appears or 60 s pass. Each test then
 * compares the status sequence and the image the device holds.
 */
package com.privalix.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.ota66.sdk.Ota66Bridge;
import com.priretia.main.AppDriver;
import com.privalix.BleTestSupport;
import com.privalix.bluetooth.BleModule;
import com.sun.net.httpserver.HttpServer;
import com.zenmerel.ota.OtaWCHBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipInputStream;

import standin.ble.StandInCube;
import standin.ble.StandInDevice;
import standin.ble.StandInFirmware;
import standin.ble.StandInRadio;
import standin.ble.StandInRobot;
import standin.ble.StandInTimer;

/**
 * Firmware updates through the OTA bridges as UnityBridge.doBleOta and the page's ble_ota drive them, with the
 * files of the backend stand-in (stubs/server/files) and the stand-in devices taking the images.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OtaBridgeTest {
    private HttpServer server;
    private String base;
    private final AppDriver driver = new AppDriver();
    /** An image larger than the stand-in devices' flash. */
    private static final byte[] TOO_BIG = new byte[StandInFirmware.FLASH_SIZE + 1];
    /**
     * CopyOnWriteArrayList is used because callbacks can add entries from the download thread
     * while the test reads the lists.
     */
    private final List<String> status = new CopyOnWriteArrayList<>(), progress = new CopyOnWriteArrayList<>();

    @Before
    public void serveFiles() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/files/", exchange -> {
            // Strips the seven characters of "/files/" to get the file name.
            String name = exchange.getRequestURI().getPath().substring(7);
            // too_big.json carries the real MD5 of TOO_BIG, so the download check passes and the
            // device must refuse the image; bad_md5.json points at the real cube zip with a hash
            // that does not match it.
            byte[] body = name.equals("too_big.bin") ? TOO_BIG
                    : name.equals("too_big.json") ? updateJson("too_big.bin", md5(TOO_BIG))
                    : name.equals("bad_md5.json") ? updateJson("cube_fw_1.0.1.zip", "0123456789abcdef0123456789abcdef")
                    : Files.readAllBytes(Path.of("stubs/server/files", name));
            // Only JSON descriptors get ${server} replaced; binary images are sent as they are.
            if (name.endsWith(".json")) body = new String(body, StandardCharsets.UTF_8).replace("${server}", base).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** The bridge reporting to this test, prepared for the device as doBleOta does. */
    private <T extends OtaBridge> T prepare(T bridge, StandInDevice device) {
        bridge.setOtaStatusCallback(new OtaStatusCallback() {
            @Override
            public void onOtaStatusChange(String s) {
                status.add(s);
            }

            @Override
            public void onOtaProgressChange(String p) {
                progress.add(p);
            }
        });
        bridge.preUpdateAction(device.address, device.name);
        return bridge;
    }

    /** Downloads on a thread of its own (as Unity's ota does) and runs the app until the update ends. */
    private void update(OtaBridge bridge, String updateJson) throws Exception {
        new Thread(() -> bridge.downloadBin(base + "/files/" + updateJson)).start();
        // In every test here an update ends with status "4" on success or "99" on failure, and the
        // loop stops on either.
        for (long end = System.currentTimeMillis() + 60000; System.currentTimeMillis() < end
                && !status.contains("4") && !status.contains("99"); ) {
            // Each pass settles the app, sleeps so the download thread can move on, then advances
            // the main looper by 200 ms of simulated time.
            driver.settle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        // An extra 300 ms lets the last BLE callbacks after the final status run.
        BleTestSupport.idle(300);
    }

    private static byte[] updateJson(String file, String md5) {
        return ("{\"uri\": \"${server}/files/" + file + "\", \"md5\": \"" + md5 + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static String md5(byte[] bytes) {
        try {
            // The checked exception is wrapped, so the helper can be called inside the server
            // handler without a throws clause.
            return MD5.getHash(bytes);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Activity activity() {
        return Robolectric.setupActivity(Activity.class);
    }

    private static byte[] file(String name) throws Exception {
        return Files.readAllBytes(Path.of("stubs/server/files", name));
    }

    @Test
    public void nordicDfuSendsTheZipToTheCube() throws Exception {
        StandInCube cube = new StandInCube("GANCube-O1", "C0:BE:00:00:08:01");
        BleTestSupport.connect(cube);
        update(prepare(new OtaBridge(activity()), cube), "ota_cube.json");

        // A cube update reports statuses 0 to 4 in order, and its progress ends at 100.
        assertEquals(List.of("0", "1", "2", "3", "4"), status);
        assertEquals("100", progress.get(progress.size() - 1));
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(Path.of("stubs/server/files/cube_fw_1.0.1.zip")))) {
            // Skips zip entries until app.bin; the cube's stored image must equal that entry's
            // bytes.
            while (!zip.getNextEntry().getName().equals("app.bin")) { }
            assertArrayEquals(zip.readAllBytes(), cube.firmware.image);
        }
        // Exactly one update must have been applied to the cube.
        assertEquals(1, cube.firmware.updates);
    }

    @Test
    public void ota66SendsTheImageToTheTimerTheAppLetGo() throws Exception {
        StandInTimer timer = new StandInTimer("GAN-Timer-O2", "C0:BE:00:00:08:02");
        BleTestSupport.connect(timer);
        Ota66Bridge bridge = new Ota66Bridge(activity());
        // The app lets the timer go before Ota66Bridge is prepared, and the update still goes
        // through.
        BleModule.getInstance().disconnect(timer.address);
        update(prepare(bridge, timer), "ota_timer.json");

        assertEquals(List.of("0", "1", "2", "3", "4"), status);
        assertEquals("100", progress.get(progress.size() - 1));
        assertArrayEquals(file("timer_fw_1.0.1.bin"), timer.firmware.image);
    }

    @Test
    public void wchProgramsAndVerifiesTheRobot() throws Exception {
        StandInRobot robot = new StandInRobot("GAN-Robot-O3", "C0:BE:00:00:08:03");
        BleTestSupport.connect(robot);
        update(prepare(new OtaWCHBridge(activity()), robot), "ota_robot.json");

        // prepared, downloading, downloaded, programming, programmed, verifying, done
        assertEquals(List.of("1", "1", "2", "3", "2", "3", "4"), status);
        assertEquals("50", progress.get(progress.size() / 2 - 1));
        assertEquals("100", progress.get(progress.size() - 1));
        assertArrayEquals(file("robot_fw_1.0.1.bin"), robot.firmware.image);
    }

    @Test
    public void aWchFailureIsReportedOnce() throws Exception {
        StandInRobot robot = new StandInRobot("GAN-Robot-O6", "C0:BE:00:00:08:06");
        BleTestSupport.connect(robot);
        update(prepare(new OtaWCHBridge(activity()), robot), "too_big.json");

        // The robot is prepared, downloads and then fails with 99 without ever reaching
        // programming, and no update is applied.
        assertEquals(List.of("1", "1", "2", "99"), status);
        assertEquals(0, robot.firmware.updates);
    }

    @Test
    public void aWrongMd5OrAMissingFileStopsBeforeTheDevice() throws Exception {
        StandInCube cube = new StandInCube("GANCube-O4", "C0:BE:00:00:08:04");
        BleTestSupport.connect(cube);
        OtaBridge bridge = prepare(new OtaBridge(activity()), cube);
        // Here downloadBin runs on the test thread rather than through update().
        bridge.downloadBin(base + "/files/bad_md5.json");
        driver.settle();

        // The MD5 mismatch stops after status 2: no service is started and the cube receives
        // nothing.
        assertEquals(List.of("0", "1", "2"), status);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(0, cube.firmware.updates);

        status.clear();
        // The handler cannot read a file that does not exist, so the request fails and 99 is the
        // only status.
        bridge.downloadBin(base + "/files/no_such_update.json");
        assertEquals(List.of("99"), status);
    }

    @Test
    public void aDeviceOutOfRangeEndsInAnError() throws Exception {
        // BleTestSupport opens with no devices, and StandInRadio puts the cube's address out of
        // range, so every connection attempt fails.
        BleTestSupport.open();
        StandInCube away = new StandInCube("GANCube-O5", "C0:BE:00:00:08:05");
        StandInRadio.outOfRange(RuntimeEnvironment.getApplication(), away.address);
        update(prepare(new OtaBridge(activity()), away), "ota_cube.json");
        // OtaBridge gets as far as status 3 before it fails, while Ota66Bridge below fails after
        // status 2.
        assertEquals(List.of("0", "1", "2", "3", "99"), status);

        status.clear();
        update(prepare(new Ota66Bridge(activity()), away), "ota_timer.json");
        assertEquals(List.of("0", "1", "2", "99"), status);
    }
}
