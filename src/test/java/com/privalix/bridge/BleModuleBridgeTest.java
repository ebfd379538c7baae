/*
 * Drives BleModuleBridge's ble* calls against a StandInCube through scan, connect, raw write,
 * notification and disconnect, and reads the events that BleTestSupport collects.
 * BleTestSupport.idle advances time, so scan timeouts and asynchronous callbacks run without real
 * waiting. A second test checks that AesCipher leaves a command shorter than one block
 * unencrypted.
 */
package com.privalix.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.privalix.BleTestSupport;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.ble.StandInCube;

/** The ble* calls Unity and the pages make (BleModuleBridge), on the stand-in cube. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleModuleBridgeTest {
    @Test
    public void scanConnectWriteNotifyDisconnect() throws Exception {
        StandInCube cube = new StandInCube("GANCube-T5", "C0:BE:00:00:05:01");
        BleTestSupport events = BleTestSupport.open(cube);
        BleModuleBridge bridge = new BleModuleBridge() {
        };
        assertTrue(bridge.bleHasPermission());
        assertEquals(0, bridge.bleScanStart());
        assertTrue(bridge.bleIsScanning());
        // Two seconds of idle is enough for the scan to report the single cube once.
        BleTestSupport.idle(2000);
        assertEquals(1, bridge.bleGetScanResult().getDevices().size());
        assertEquals(1, events.found.size());
        JSONObject found = new JSONObject(events.found.get(0));
        assertEquals("GANCU", found.getString("deviceType"));
        assertEquals(80, found.getJSONObject("advertisementData").getInt("battery")); // decoded from the advertisement
        // asked again just before its 30 s end, the scan goes on a little and then stops
        BleTestSupport.idle(26000);
        // By now 2000 + 26000 = 28 s of the 30 s scan have passed; a second start returns -2
        // instead of 0, and 25 s more carries the scan past its end.
        assertEquals(-2, bridge.bleScanStart());
        BleTestSupport.idle(25000);
        assertFalse(bridge.bleIsScanning());

        // An address that nothing advertised gives false at once.
        assertFalse(bridge.bleConnect("C0:BE:00:00:05:99"));
        assertTrue(bridge.bleConnect(cube.address));
        BleTestSupport.idle(2000);
        assertTrue(bridge.bleIsConnected(cube.address));

        // raw notifications and a raw info request (opcode 5)
        assertTrue(bridge.bleEnableNotify(cube.address, "FFF0", "FFF5", "2902"));
        BleTestSupport.idle(200);
        byte[] request = new byte[20];
        // Byte 0 holds opcode 5 and the other 19 bytes stay zero.
        request[0] = 5;
        assertTrue(bridge.bleWrite(cube.address, "FFF0", "FFF6", request));
        BleTestSupport.idle(200);
        // The newest notification starts with 3, the cube's answer to the request written above.
        assertEquals(3, events.changes.get(events.changes.size() - 1)[0]);
        // FFF9 is not a characteristic the write can reach under FFF0, so bleWrite returns false.
        assertFalse(bridge.bleWrite(cube.address, "FFF0", "FFF9", request));

        assertTrue(bridge.bleDisconnect(cube.address));
        BleTestSupport.idle(500);
        assertFalse(bridge.bleIsConnected(cube.address));
    }

    @Test
    public void aCommandShorterThanABlockIsNotEncrypted() {
        com.privalix.command.AesCipher cipher = new com.privalix.command.AesCipher();
        // The key does not matter here: the 3-byte command is below one block, so encrypt returns
        // null and leaves the array as it was.
        cipher.setKey(new int[16], new int[16]);
        byte[] command = {5, 1, 2};
        org.junit.Assert.assertNull(cipher.encrypt(command));
        org.junit.Assert.assertArrayEquals(new byte[]{5, 1, 2}, command);
    }
}
