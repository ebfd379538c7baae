/*
 * Robolectric tests for NativeBridge's cube calls. Each test builds a bridge on a setup Activity
 * with a proxy callback that records every reported result by name. bridge(true) first connects a
 * StandInCube through BleTestSupport, while bridge(false) only opens it. The reported formulas are
 * then played on a fresh 3x3 Cube to check that they reach the asked-for state.
 */
package com.evvonix.cube_watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.app.Application;

import com.evvonix.cube_watch.bridge.NativeBridge;
import com.privalix.BleTestSupport;
import com.privalix.bridge.lib.Cube;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import standin.ble.StandInCube;

/**
 * The rules the page's training calls rest on: each formula the bridge reports really takes the state it
 * reports to the state asked for, on a connected stand-in cube; and what the calls do without a cube or with bad JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeBridgeTest {
    /**
     * Holds 54 letters, nine per face, with the faces in the order U R F D L B.
     */
    static final String SOLVED = "UUUUUUUUURRRRRRRRRFFFFFFFFFDDDDDDDDDLLLLLLLLLBBBBBBBBB";
    /**
     * Filled by the callback proxy, with each result(name, value) call stored under name. A later
     * call with the same name replaces the earlier value.
     */
    final Map<String, Object> results = new HashMap<>();

    private NativeBridge bridge(boolean cube) throws Exception {
        if (cube) BleTestSupport.connect(new StandInCube("GANCube-T6", "C0:BE:00:00:06:01"));
        else BleTestSupport.open();
        // A dynamic Proxy implements BridgeCallback without a class of its own. Only calls named
        // result are recorded, and every call returns null.
        NativeBridge.BridgeCallback callback = (NativeBridge.BridgeCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NativeBridge.BridgeCallback.class}, (p, m, a) -> {
                    if (m.getName().equals("result")) results.put((String) a[0], a[1]);
                    return null;
                });
        return new NativeBridge(Robolectric.setupActivity(Activity.class), callback);
    }

    /**
     * Sets a fresh 3x3 Cube to state, plays the formula on it and returns the new state. The
     * bridge writes a prime as ^, so each ^ becomes ' before applyAlgorithm; for example, R^ U
     * becomes R' U.
     */
    static String apply(String state, String formula) {
        Cube cube = new Cube(3);
        cube.setCubeState(state);
        cube.applyAlgorithm(formula.replace("^", "'").trim());
        return cube.getCubeState();
    }

    /** The formula reported under that name takes its destFacelets to dest. */
    private void assertReaches(String name, String dest) throws Exception {
        // Uses remove rather than get, so a result from one flag can't be read again for the next.
        // A missing name gives null, and r.getString then fails with a NullPointerException.
        JSONObject r = (JSONObject) results.remove(name);
        String formula = r.getString("formula");
        assertFalse(name + ": " + formula, formula.contains("Error"));
        // Starts from the reported destFacelets rather than the input, so the state and the
        // formula the bridge reports are checked as a pair.
        assertEquals(name + ": " + r, dest, apply(r.getString("destFacelets"), formula));
    }

    @Test
    public void scrambleAndSolverCalls() throws Exception {
        NativeBridge bridge = bridge(true);
        String scramble = bridge.cube_generate_scramble("");
        assertEquals(scramble, results.get("cube_generate_scramble"));
        // The scramble must have at least 15 moves, each a face letter with an optional 2 or ^.
        // Applying it to SOLVED must change the state.
        String[] moves = scramble.trim().split("\\s+");
        assertTrue(scramble, moves.length >= 15);
        for (String m : moves) assertTrue(scramble, m.matches("[URFDLB][2^]?"));
        String scrambled = apply(SOLVED, scramble);
        assertFalse(SOLVED.equals(scrambled));

        // With dest SOLVED, the solution must undo the scramble. The second call asks for a target
        // other than solved, the state that R U R' U' gives.
        String solution = bridge.solver_to_dest("{\"facelets\":\"" + scrambled + "\",\"dest\":\"" + SOLVED + "\"}");
        assertEquals(SOLVED, apply(scrambled, solution));
        String target = apply(SOLVED, "R U R' U'");
        assertEquals(target, apply(scrambled, bridge.solver_to_dest("{\"facelets\":\"" + scrambled + "\",\"dest\":\"" + target + "\"}")));

        // convert_to_dest reports, as destFacelets, the state its formula makes from solved. The
        // returned formula must then take that state to target.
        String formula = bridge.convert_to_dest("{\"formula\":\"F R U' R' U' R U R' F'\",\"facelets\":\"" + target + "\"}");
        JSONObject converted = (JSONObject) results.get("convert_to_dest");
        assertEquals(apply(SOLVED, "F R U' R' U' R U R' F'"), converted.getString("destFacelets"));
        assertEquals(target, apply(converted.getString("destFacelets"), formula));

        // Maps each face letter: U and D swap, R and L swap, and F and B stay. So URFDLB becomes
        // DLFURB.
        assertEquals("DLFURB", bridge.switchFace("URFDLB"));
    }

    @Test
    public void trainingCasesReachTheirTarget() throws Exception {
        NativeBridge bridge = bridge(true);
        // Every flag is asked for from SOLVED: 1..41 for f2l, 1..57 for oll and 1..21 for pll.
        for (int i = 1; i <= 41; i++) {
            bridge.f2l_formula("{\"facelets\":\"" + SOLVED + "\",\"flag\":\"" + i + "\"}");
            assertReaches("f2l_formula", SOLVED);
        }
        for (int i = 1; i <= 57; i++) {
            bridge.oll_formula("{\"facelets\":\"" + SOLVED + "\",\"flag\":\"" + i + "\"}");
            assertReaches("oll_formula", SOLVED);
        }
        // several draws each, as some cases list fewer than 16 candidate states
        for (int round = 0; round < 6; round++)
            for (int i = 1; i <= 21; i++) {
                bridge.pll_formula("{\"facelets\":\"" + SOLVED + "\",\"flag\":\"" + i + "\"}");
                assertReaches("pll_formula", SOLVED);
            }
    }

    @Test
    public void crossCasesReachTheirTarget() throws Exception {
        NativeBridge bridge = bridge(true);
        // Each flag 1..11 is asked 20 times, so several draws of every case are checked.
        for (int round = 0; round < 20; round++)
            for (int i = 1; i <= 11; i++) {
                bridge.oll_pll_cross("{\"facelets\":\"" + SOLVED + "\",\"flag\":\"" + i + "\"}");
                assertReaches("oll_pll_cross", SOLVED);
            }
        // the fully random case; one draw in 27 leaves every corner untwisted
        for (int round = 0; round < 200; round++) {
            bridge.oll_pll_cross("{\"facelets\":\"" + SOLVED + "\"}");
            assertReaches("oll_pll_cross", SOLVED);
        }
        for (int round = 0; round < 10; round++) {
            bridge.pll_cross("{\"facelets\":\"" + SOLVED + "\"}");
            assertReaches("pll_cross", SOLVED);
        }
    }

    @Test
    public void withoutACubeOrWithBadJson() throws Exception {
        // Without a connected cube, each call answers with an empty string, null or a zero-length
        // array. The callback is never called, so results stays empty.
        NativeBridge bridge = bridge(false);
        assertEquals("", bridge.cube_generate_scramble(""));
        assertEquals("", bridge.solver_to_dest("{\"facelets\":\"" + SOLVED + "\",\"dest\":\"" + SOLVED + "\"}"));
        assertEquals("", bridge.convert_to_dest("{\"formula\":\"R\",\"facelets\":\"" + SOLVED + "\"}"));
        assertNull(bridge.oll_pll_cross("{\"facelets\":\"" + SOLVED + "\",\"flag\":\"1\"}"));
        assertNull(bridge.pll_cross("{}"));
        assertEquals(0, bridge.f2l_formula("{\"facelets\":\"" + SOLVED + "\",\"flag\":\"1\"}").length);
        assertEquals(0, bridge.oll_formula("{\"facelets\":\"" + SOLVED + "\",\"flag\":\"1\"}").length);
        assertEquals(0, bridge.pll_formula("{\"facelets\":\"" + SOLVED + "\",\"flag\":\"1\"}").length);
        assertTrue(results.isEmpty());

        // With a cube, JSON that can't be parsed surfaces as a RuntimeException whose cause is the
        // JSONException, not as an empty answer.
        bridge = bridge(true);
        try {
            bridge.solver_to_dest("not json");
            fail();
        } catch (RuntimeException e) {
            assertTrue(e.getCause() instanceof org.json.JSONException);
        }
    }
}
