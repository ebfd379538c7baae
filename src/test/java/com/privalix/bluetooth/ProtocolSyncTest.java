/*
 * Checks that syncing protocol rules from an HTTP URL stores the fetched protocol files in shared
 * preferences, and that file lookup and reading then use them. A local HttpServer on a free port
 * serves files from stubs/server/files and rewrites the ${server} placeholder to its own base URL,
 * so the rules can point back at the same server. The test resets the BleModule singleton, binds
 * it to a Robolectric activity, initialises it with a key and starts the sync, then polls the
 * preferences before asserting.
 */
package com.privalix.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.SharedPreferences;

import com.privalix.BleTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/** The protocol rules and files synced from the rules URL (the files the backend stand-in serves). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProtocolSyncTest {
    @Test
    public void rulesAndFilesAreSyncedAndUsed() throws Exception {
        // Port 0 lets the OS pick a free port; the base URL is built from the port actually bound.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/files/", exchange -> {
            // substring(7) drops the seven characters of "/files/", so a request for
            // "/files/ble_rules.json" reads stubs/server/files/ble_rules.json.
            byte[] body = Files.readAllBytes(Path.of("stubs/server/files", exchange.getRequestURI().getPath().substring(7)));
            // The placeholder is replaced before sendResponseHeaders because the header needs the
            // final byte length.
            body = new String(body, StandardCharsets.UTF_8).replace("${server}", base).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            BleTestSupport.resetBleModule();
            Activity activity = Robolectric.setupActivity(Activity.class);
            BleModule ble = BleModule.getInstance();
            ble.setActivity(activity);
            ble.initBleModule("1234567890abcdef", false);
            ble.syncProtocol(base + "/files/ble_rules.json");
            SharedPreferences sp = activity.getSharedPreferences("GAN_BULE", 0);
            // The sync finishes off the test thread, so this polls up to 100 times at 50 ms (about
            // 5 s) until both entries are non-empty and the version reads 1; if time runs out, the
            // assertions below fail.
            for (int i = 0; i < 100 && (sp.getString("GanSDK_ProtocolWislideWriteV1.alpha", "").isEmpty()
                    || sp.getString("GanSDK_ProtocolRobotV1.alpha", "").isEmpty() || sp.getInt("BLE_PROTOCOL_VERSION", 0) != 1); i++)
                Thread.sleep(50);

            assertEquals(1, sp.getInt("BLE_PROTOCOL_VERSION", 0));
            // The synced robot file must match the bundled asset's text exactly.
            assertEquals(new String(Files.readAllBytes(Path.of("src/main/assets/GanSDK_ProtocolRobotV1.alpha"))),
                    sp.getString("GanSDK_ProtocolRobotV1.alpha", ""));
            JSONObject out = new JSONObject();
            // This three-argument lookup also fills out with the model type for the given device
            // name and type.
            assertArrayEquals(new String[]{"GanSDK_ProtocolRobotV1.alpha", "GanSDK_ProtocolRobotWriteV1.alpha"},
                    ble.findProtocolFile("GAN-Robot-T6", "GANRO", out));
            assertEquals("RobotV1", out.getString("modelType"));
            assertTrue(new JSONObject(ble.readProtocolJsonFile(activity, "GanSDK_ProtocolRobotV1.alpha", false)).has("protocols"));
        } finally {
            // Stopping in finally releases the port and server thread even when an assertion
            // fails.
            server.stop(0);
        }
    }
}
