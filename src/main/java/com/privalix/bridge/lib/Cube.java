/*
 * Wraps a tnoodle CubePuzzle and its current CubeState so callers can load a state, apply moves,
 * scramble, test for solved and ask for solutions. Size 2 selects GanTwoByTwoCubePuzzle and any
 * other size selects GanCubePuzzle. Every state setter casts cubePuzzle according to mSize, so the
 * two must change together, as the constructors and setSize do. Raw integer arrays from the device
 * are split by parseCubeFacelets2 into corner and edge permutation and orientation.
 * CubeUtil.toFaceCube turns those into a facelet string, which is then loaded into the puzzle.
 */
package com.privalix.bridge.lib;

import com.privalix.bluetooth.LoggerUtil;
import com.privalix.bridge.cube.CubeUtil;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Random;

import org.worldcubeassociation.tnoodle.puzzle.CubePuzzle;
import org.worldcubeassociation.tnoodle.scrambles.InvalidMoveException;
import org.worldcubeassociation.tnoodle.scrambles.InvalidScrambleException;

public class Cube {
    /**
     * Size 2 means the two-by-two puzzle; every other value means the larger puzzle.
     */
    public int mSize;
    CubePuzzle cubePuzzle;
    CubePuzzle.CubeState currentState;

    /**
     * Only generateScramble draws from this generator.
     */
    Random random = new java.util.Random();

    public Cube(int size) {
        this.mSize = size;
        cubePuzzle =
                (2 == size) ? new GanTwoByTwoCubePuzzle() : new GanCubePuzzle();
        currentState = cubePuzzle.getSolvedState();
    }

    public void setCubeState(String fs) {
        // The cast is chosen by mSize, so mSize changed without replacing cubePuzzle would throw
        // ClassCastException.
        currentState = (2 == mSize) ? ((GanTwoByTwoCubePuzzle) cubePuzzle).initCubeState(fs) : ((GanCubePuzzle) cubePuzzle).initCubeState(fs);
    }

    public Cube(int size, int[][][] startState) {
        this.mSize = size;
        cubePuzzle =
                (2 == size) ? new GanTwoByTwoCubePuzzle() : new GanCubePuzzle();
        currentState = (2 == mSize) ? ((GanTwoByTwoCubePuzzle) cubePuzzle).initCubeState(startState) : ((GanCubePuzzle) cubePuzzle).initCubeState(startState);
    }

    public void setCubeState(int[] fs) {
        setCubeState(fs, 0, 0);
    }

    /**
     * type is passed as "current" to parseCubeFacelets2. With 0, the last corner orientation is
     * derived; with 1, it is read from the array and the edge fields start one slot later.
     */
    public void setCubeState(int[] fs, int offset, int type) {
        FaceData data = parseCubeFacelets2(fs, offset, type);
        System.out.println("Cube on sync cube facelets: " + data + ", raw:  " + Arrays.toString(fs));
        String faceCubeString = CubeUtil.toFaceCube(data.cp, data.co, data.ep, data.eo);
        System.out.println("Cube on sync cube facelets: " + faceCubeString);
        currentState = (2 == mSize) ? ((GanTwoByTwoCubePuzzle) cubePuzzle).initCubeState(faceCubeString) : ((GanCubePuzzle) cubePuzzle).initCubeState(faceCubeString);
    }

    public void setCubeState(int[][][] startState) {
        currentState = (2 == mSize) ? ((GanTwoByTwoCubePuzzle) cubePuzzle).initCubeState(startState) : ((GanCubePuzzle) cubePuzzle).initCubeState(startState);
    }


    /**
     * Returns the smallest value in min..max that is absent from array, or -1 if all are present.
     * Example: min 0, max 7, array {0,1,2,4,5,6,7,-1} returns 3.
     */
    public static int getMissedValueOfRange(int min, int max, int[] array) {
        // 将数组转为列表
        LinkedList<Integer> list = new LinkedList<>();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }

        int value = min;
        while (value <= max) {
            if (!list.contains(value)) {
                return value;
            }
            value++;
        }
        return -1;
    }


    /**
     * Returns the amount that brings the array sum up to a multiple of count, in 0..count-1.
     * Example: count 3 with sum 7 gives (3 - 1) % 3 = 2; sum 6 gives 0.
     */
    public static int getValueOfRemainderZero(int[] array, int count) {
        int sum = 0;
        for (int i : array) {
            sum += i;
        }
        return (count - (sum % count)) % count;
    }


    public static Cube init(int size) {
        return new Cube(size);
    }

    public static class FaceData {
        public int[] cp;
        public int[] co;
        public int[] ep;
        public int[] eo;

        public FaceData(int[] cp, int[] co, int[] ep, int[] eo) {
            this.ep = ep;
            this.eo = eo;
            this.cp = cp;
            this.co = co;
        }

        @Override
        public String toString() {
            return "FaceData{" +
                    "ep=" + Arrays.toString(ep) +
                    ", eo=" + Arrays.toString(eo) +
                    ", cp=" + Arrays.toString(cp) +
                    ", co=" + Arrays.toString(co) +
                    '}';
        }
    }


    /**
     * Reads seven corner permutations from fs[2..8], seven corner orientations from fs[9..15],
     * eleven edge permutations from fs[16..26] and eleven edge orientations from fs[27..37]. The
     * eighth corner and twelfth edge are filled in because each permutation holds every index
     * once, corner twists sum to 0 mod 3 and edge flips sum to 0 mod 2.
     */
    public static FaceData parseCubeFacelets(int[] fs) {
        int type = fs[1];

        int[] cp = new int[8];
        for (int i = 0; i < 7; i++) {
            cp[i] = fs[i + 2];
        }
        // The slot is set to -1 first, so its default 0 is not counted as present during the
        // search.
        cp[7] = -1;
        cp[7] = getMissedValueOfRange(0, 7, cp);

        System.out.println("cp: " + Arrays.toString(cp));

        int[] co = new int[8];
        for (int i = 0; i < 7; i++) {
            co[i] = fs[i + 9];
        }
        // co[7] is still 0 here, so it adds nothing to the sum it is derived from.
        co[7] = getValueOfRemainderZero(co, 3);

        System.out.println("co: " + Arrays.toString(co));


        int[] ep = new int[12];
        for (int i = 0; i < 11; i++) {
            ep[i] = fs[i + 16];
        }
        ep[11] = -1;
        ep[11] = getMissedValueOfRange(0, 11, ep);

        System.out.println("ep: " + Arrays.toString(ep));


        int[] eo = new int[12];
        for (int i = 0; i < 11; i++) {
            eo[i] = fs[27 + i];
        }
        eo[11] = getValueOfRemainderZero(eo, 2);

        System.out.println("eo: " + Arrays.toString(eo));

        return new FaceData(cp, co, ep, eo);


    }

    /**
     * Uses the same layout as parseCubeFacelets, shifted by offset. With current 1, all eight
     * corner orientations come from fs[offset+9..offset+16], and both edge runs move one slot
     * later.
     */
    public static FaceData parseCubeFacelets2(int[] fs, int offset, int current) {
        int type = fs[1];

        int[] cp = new int[8];
        for (int i = 0; i < 7; i++) {
            cp[i] = fs[offset + i + 2];
        }
        cp[7] = -1;
        cp[7] = getMissedValueOfRange(0, 7, cp);

        int[] co = new int[8];
        for (int i = 0; i < 7 + current; i++) {
            co[i] = fs[offset + i + 9];
        }
        // When the eighth orientation was read from the array, it is kept as sent rather than
        // derived.
        if (current == 0) {
            co[7] = getValueOfRemainderZero(co, 3);
        }


        int[] ep = new int[12];
        for (int i = 0; i < 11; i++) {
            ep[i] = fs[offset + current + i + 16];
        }
        ep[11] = -1;
        ep[11] = getMissedValueOfRange(0, 11, ep);


        int[] eo = new int[12];
        for (int i = 0; i < 11; i++) {
            eo[i] = fs[offset + current + i + 27];
        }
        eo[11] = getValueOfRemainderZero(eo, 2);


        return new FaceData(cp, co, ep, eo);
    }

    /**
     * An invalid move is logged, and currentState keeps its previous value.
     */
    public void apply(String turns) {
        try {
            currentState = (CubePuzzle.CubeState) currentState.apply(turns);
        } catch (InvalidMoveException e) {
            LoggerUtil.e("Cube", "apply: " + e.getMessage());
        }
    }

    /**
     * The whole algorithm is applied or none of it: on InvalidScrambleException the old state
     * stays.
     */
    public void applyAlgorithm(String scramble) {
        try {
            currentState = (CubePuzzle.CubeState) currentState.applyAlgorithm(scramble);
        } catch (InvalidScrambleException e) {
            LoggerUtil.e("Cube", "applyScramble: " + e.getMessage());
        }
    }


    public String generateScramble() {
        return cubePuzzle.generateWcaScramble(random);
    }

    /**
     * A two-by-two yields an empty string, never a facelet string.
     */
    public String getCubeState() {
        if (2 == mSize) {
            return "";
        }
        return currentState.toFaceCube();
    }

    public boolean isSolved() {
        return currentState.isSolved();
    }

    public void reset() {
        currentState = cubePuzzle.getSolvedState();
    }

    /**
     * Swaps the puzzle and starts it solved.
     */
    public void setSize(int size) {
        this.mSize = size;
        cubePuzzle =
                (2 == size) ? new GanTwoByTwoCubePuzzle() : new GanCubePuzzle();
        currentState = cubePuzzle.getSolvedState();
    }

    public String solveIn() {
        // Asks the state for a solution with a move limit of 20.
        return currentState.solveIn(20);
    }

    public String solverInNoU(String currentCube) {
        // These solver calls exist only on the larger puzzle; a two-by-two always gets an empty
        // string.
        if (cubePuzzle instanceof GanCubePuzzle) {
            return ((GanCubePuzzle) cubePuzzle).solverInNoU(currentCube);
        }
        return "";
    }

    public String solverToDest(String currentCube, String destState) {
        if (cubePuzzle instanceof GanCubePuzzle) {
            return ((GanCubePuzzle) cubePuzzle).solverToDest(currentCube, destState);
        }
        return "";
    }


}
