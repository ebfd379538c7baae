/*
 * Tests the local Cube model against reference facelet strings built with tnoodle's
 * ThreeByThreeCubePuzzle from move strings. It covers loading a state from a protocol piece frame
 * in two layouts, parsing a formula with a primed group, the solver that avoids U turns, the
 * solver from one state to another, the 2x2 view of a state, and a scramble followed by a solve.
 */
package com.privalix.bridge.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle;

/** The local cube model and its solvers. */
public class CubeTest {
    private static String facelets(String moves) throws Exception {
        // Applies the moves to tnoodle's solved state and renders the facelet string that
        // Cube.getCubeState is compared with.
        return ((ThreeByThreeCubePuzzle.CubeState) new ThreeByThreeCubePuzzle().getSolvedState().applyAlgorithm(moves)).toFaceCube();
    }

    @Test
    public void syncedPiecesGiveTheFacelets() throws Exception {
        // a state frame after R: code, step, 7 corner places, 7 twists, 11 edge places, 11 flips
        int[] fs = {2, 0, 4, 1, 2, 0, 7, 5, 6, 2, 0, 0, 1, 1, 0, 0, 8, 1, 2, 3, 11, 5, 6, 7, 4, 9, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // The frame holds 2 + 7 + 7 + 11 + 11 = 38 values, without the eighth corner place and
        // twist or the twelfth edge place and flip, which Cube must fill in itself.
        Cube cube = new Cube(3);
        cube.setCubeState(fs);
        assertEquals(facelets("R"), cube.getCubeState());
        cube.apply("R'");
        assertTrue(cube.isSolved());

        // the other layout: one more leading value and all 8 twists
        int[] fs2 = {2, 1, 0, 4, 1, 2, 0, 7, 5, 6, 2, 0, 0, 1, 1, 0, 0, 2, 8, 1, 2, 3, 11, 5, 6, 7, 4, 9, 10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        // fs2 has one extra leading value and all eight twists, the eighth being 2; the arguments
        // 1, 1 select this layout.
        cube.setCubeState(fs2, 1, 1);
        assertEquals(facelets("R"), cube.getCubeState());
        // The twists sum to 2 + 1 + 1 = 4, and 4 mod 3 = 1, so the value that brings the total to
        // a multiple of 3 is 2.
        assertEquals(2, Cube.getValueOfRemainderZero(new int[]{2, 0, 0, 1, 1, 0, 0}, 3));
    }

    @Test
    public void aPrimedGroupIsUndoneAndTheMovesAfterItKept() {
        // (R U2)' is U2 R'; then F
        assertEquals(java.util.Arrays.asList(1, 5, 6), com.privalix.bridge.cube.CubeUtil.parseFormula2Moves("(R U2)' F"));
    }

    @Test
    public void solverWithoutUTurnsSolves() throws Exception {
        String scrambled = facelets("R U F' D2 L B' U2 R'");
        Cube cube = new Cube(3);
        String solution = cube.solverInNoU(scrambled);
        // The solution is passed as the failure message so that a failing run shows it.
        assertFalse(solution, solution.contains("U"));
        cube.setCubeState(scrambled);
        cube.applyAlgorithm(solution);
        assertTrue(cube.isSolved());
    }

    @Test
    public void solverToDestTakesOneStateToTheOther() throws Exception {
        String from = facelets("R U"), to = facelets("F2 L' D");
        Cube cube = new Cube(3);
        String moves = cube.solverToDest(from, to);
        cube.setCubeState(from);
        cube.applyAlgorithm(moves);
        assertEquals(to, cube.getCubeState());
        // two stickers of one corner swapped: no cube has that state
        char[] twisted = facelets("").toCharArray();
        twisted[8] = 'R';
        twisted[9] = 'U';
        // solverToDest reports an impossible target as a string beginning with "Error" rather than
        // by throwing.
        assertTrue(cube.solverToDest(from, new String(twisted)).startsWith("Error"));
    }

    @Test
    public void twoByTwoReadsTheCornerStickersAndStartsSolved() throws Exception {
        Cube cube = new Cube(2);
        // The 2x2 reads only the corner stickers of the 3x3 facelets for R U, so U' R' brings it
        // back to solved.
        cube.setCubeState(facelets("R U"));
        assertFalse(cube.isSolved());
        cube.applyAlgorithm("U' R'");
        assertTrue(cube.isSolved());

        Cube resized = new Cube(3);
        resized.apply("R");
        // Resizing to 2 starts a solved 2x2, even though R was applied on the 3x3.
        resized.setSize(2);
        assertTrue(resized.isSolved());
    }

    @Test
    public void scrambleAndSolve() throws Exception {
        Cube cube = new Cube(3);
        cube.applyAlgorithm(cube.generateScramble());
        assertFalse(cube.isSolved());
        cube.applyAlgorithm(cube.solveIn());
        assertTrue(cube.isSolved());
    }
}
