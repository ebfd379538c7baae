package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.priretia.main.AppDriver;
import com.priretia.main.BackendStandIn;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.ble.StandInRadio;

/** Firmware updates from Unity: otaVersion checks the connected device against the OTA rules, ota updates it and reports back. */
@RunWith(RobolectricTestRunner.class)
public class UnityOtaTest {
    private final AppDriver d = new AppDriver();

    @BeforeClass
    public static void server() throws Exception {
        BackendStandIn.start();
    }

    /**
     * Keeps the captured messages whose method matches, in the order they were sent, and parses
     * each payload as JSON.
     */
    private static List<JSONObject> sent(String method) throws Exception {
        List<JSONObject> out = new ArrayList<>();
        for (String[] m : UnityPlayer.SENT) if (m[1].equals(method)) out.add(new JSONObject(m[2]));
        return out;
    }

    @Test
    public void versionCheckThenNordicUpdateOfTheCube() throws Exception {
        // SENT is static, so messages left over from earlier tests would otherwise satisfy the
        // waits below.
        UnityPlayer.SENT.clear();
        d.start(null);
        d.unity("bleScanStart", null);
        d.waitFor(2000);
        d.unity("bleConnect", StandInRadio.cube.address);
        d.unity("bleConnect", StandInRadio.slider.address);
        d.waitFor(2000);

        // the cube (1.0.0) has a newer version in the rules; the slider has no rule
        d.unity("otaVersion", "{}");
        assertTrue(d.waitUntil(() -> UnityPlayer.SENT.stream().anyMatch(m -> m[1].equals("otaVersion")), 10000));
        // The extra half second lets a second otaVersion reply arrive, so the size check below
        // would catch a duplicate.
        d.waitFor(500);
        assertEquals(1, sent("otaVersion").size());
        JSONObject answer = sent("otaVersion").get(0);
        assertEquals("1.0.1", answer.getString("version"));
        assertEquals(0, answer.getInt("type"));

        // The updateJson string goes back unchanged, and type 0 matches the type in the version
        // answer.
        d.unity("ota", new JSONObject().put("updateJson", answer.getString("updateJson")).put("type", 0)
                .put("address", StandInRadio.cube.address).toString());
        // A status change whose payload contains status 4 is taken as the end of the update, with
        // up to 60 s allowed.
        assertTrue(d.waitUntil(() -> UnityPlayer.SENT.stream().anyMatch(m -> m[1].equals("onOtaStatusChange") && m[2].contains("\"status\":4")), 60000));
        List<JSONObject> progress = sent("onOtaProgressChange");
        // Only the last progress report must reach 100.
        assertEquals(100, progress.get(progress.size() - 1).getInt("progress"));
        assertEquals(1, StandInRadio.cube.firmware.updates);
    }
}
