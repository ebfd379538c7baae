/*
 * Connects to a StandInCube through BleTestSupport and checks both directions of the cube
 * protocol. Turn, sync, battery, info and gyro frames arrive as JSON data carrying a protoId. JSON
 * commands sent through BleModule change the cube. CubeNativeBridge, taken from the device's
 * command model, keeps a local cube state that is compared with facelets tnoodle computes for the
 * same moves. A plain Application runs instead of the app's own.
 */
package com.privalix.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.privalix.BleTestSupport;
import com.privalix.bridge.cube.CubeNativeBridge;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle;

import standin.ble.StandInCube;

/** Frames of the stand-in cube decoded through the shipped protocol files, and JSON commands sent to it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CubeSessionTest {
    /**
     * A new cube for each test, since JUnit makes a new instance per method; BleModule looks up
     * command models by this address.
     */
    private final StandInCube cube = new StandInCube("GANCube-T2", "C0:BE:00:00:02:01");

    /**
     * The bridge of the cube's command model; there is one only after connecting.
     */
    private CubeNativeBridge bridge() {
        return (CubeNativeBridge) BleModule.getInstance().getCommandModel(cube.address).getNativeBridge();
    }

    /**
     * Applies moves to a solved tnoodle 3x3 and returns its facelet string, the form
     * cubeGetFacelets is compared in.
     */
    private static String facelets(String moves) throws Exception {
        return ((ThreeByThreeCubePuzzle.CubeState) new ThreeByThreeCubePuzzle().getSolvedState().applyAlgorithm(moves)).toFaceCube();
    }

    @Test
    public void turnsReachTheAppAsMovesAndTurnTheLocalCube() throws Exception {
        BleTestSupport events = BleTestSupport.connect(cube);
        cube.turn("R U'");
        BleTestSupport.idle(200);

        // Only two frames have been reported by then, and the second carries the last move.
        assertEquals(2, events.data.size());
        JSONObject move = events.data.get(1);
        assertEquals(1, move.getInt("protoId"));
        assertEquals(1, move.getInt("formula")); // U'
        // step is 2 for the second move of R U'.
        assertEquals(2, move.getInt("step"));
        assertTrue(move.getString("CRC16").startsWith("true:"));
        // The bridge's local cube has followed both moves.
        assertEquals(facelets("R U'"), bridge().cubeGetFacelets());
    }

    @Test
    public void syncStateBatteryInfoAndGyro() throws Exception {
        cube.turn("F R2 D' B"); // turned while nobody listens
        BleTestSupport events = BleTestSupport.connect(cube);
        CubeNativeBridge bridge = bridge();
        // Right after connecting, the bridge's cube reads as solved even though the cube was
        // turned before; cubeSync below brings the cube's state over.
        assertTrue(bridge.cubeIsSolved());

        bridge.cubeSync();
        // A command with protoId 4 and no address; its reply is reported under protoId 4 with a
        // battery value.
        BleModule.getInstance().sendJSONData("{\"data\":{\"protoId\":4}}");
        bridge.cubeGetInfo();
        // Tilts the cube 90 degrees about z, reported as axisAngle1 under protoId 7.
        cube.tilt(0, 0, 1, 90);
        // 300 ms lets all four replies arrive before the checks.
        BleTestSupport.idle(300);

        assertEquals(facelets("F R2 D' B"), bridge.cubeGetFacelets());
        // co holds one twist for each of the eight corners.
        JSONArray co = events.last("2").getJSONArray("co");
        assertEquals(8, co.length());
        int twist = 0;
        for (int i = 0; i < 8; i++) twist += co.getInt(i);
        assertEquals(0, twist % 3); // the 8th twist completes the sum
        assertEquals(80, events.last("4").getInt("battery"));
        assertEquals("1.0.0", events.last("3").getString("version"));
        JSONObject axis = events.last("7").getJSONObject("axisAngle1");
        assertEquals(1, axis.getDouble("z"), 1e-3);
        assertEquals(90, axis.getDouble("angle"), 0.1);
    }

    @Test
    public void solvingSendsASolvedEventAndCommandsChangeTheCube() throws Exception {
        BleTestSupport events = BleTestSupport.connect(cube);
        cube.turn("R");
        cube.turn("R'");
        BleTestSupport.idle(200);
        // Returning to solved after R then R' reports a protoId 11 frame.
        assertNotNull(events.last("11"));

        cube.turn("L F");
        BleTestSupport.idle(200);
        assertFalse(bridge().cubeIsSolved());
        // protoId 6, addressed to this cube, brings cp and ep back to the identity order checked
        // below.
        BleModule.getInstance().sendJSONData("{\"address\":\"" + cube.address + "\",\"data\":{\"protoId\":6}}");
        // protoId 5 carries accountId, which the cube stores.
        BleModule.getInstance().sendJSONData("{\"data\":{\"protoId\":5,\"accountId\":12345}}");
        BleTestSupport.idle(200);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7}, cube.cp);
        assertArrayEquals(new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11}, cube.ep);
        assertEquals(12345, cube.accountId);
        // The local cube follows that change too.
        assertTrue(bridge().cubeIsSolved());
        // an unknown command id sends nothing
        assertEquals(0, BleModule.getInstance().sendJSONData("{\"data\":{\"protoId\":99}}"));
        // Checked on the command model itself as well as through sendJSONData.
        assertNull(BleModule.getInstance().getCommandModel(cube.address).getCommandBean(99, new JSONObject()));
    }
}
