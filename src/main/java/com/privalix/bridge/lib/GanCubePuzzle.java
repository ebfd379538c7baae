/*
 * Builds tnoodle 3x3 cube states from facelet data and runs cs.min2phase searches. The string
 * overload reads six 9-character blocks into reordered face slots as Face ordinals, and the int
 * overload wraps a prepared array. solverInNoU retries failing searches, and solverToDest asks
 * SearchDest for a path to a target pattern; both log the result.
 */
package com.privalix.bridge.lib;

import com.privalix.bluetooth.LoggerUtil;

import cs.min2phase.Search;
import cs.min2phase.SearchDest;
import cs.min2phase.SearchNoU;

import org.worldcubeassociation.tnoodle.puzzle.ThreeByThreeCubePuzzle;

public class GanCubePuzzle extends ThreeByThreeCubePuzzle {

    public CubeState initCubeState(String facelets) {
        int[][][] faces = new int[6][size][size];
        char[] chars = facelets.toCharArray();
        // Block i goes to face seq[i], so blocks 0 and 1 swap, as do blocks 3 and 4, while 2 and 5
        // keep their slots.
        int[] seq = new int[]{1,0,2,4,3,5};
        for (int i = 0; i < 6; i++) {
            int face = seq[i];
            for (int r = 0; r < size; r++) {
                for (int c = 0; c < size; c++) {
                    // each face block in the facelet string is 9 characters long
                    int index = size * r + i * 9 + c;
                    // A character that names no Face constant makes valueOf throw.
                    faces[face][r][c] = Face.valueOf("" + chars[index]).ordinal();
                }
            }
        }
        return new CubeState(faces);
    }

    public CubeState initCubeState(int[][][] facelets) {
        return new CubeState(facelets);
    }

    public String solverInNoU(String scrambling){
        Search search = new SearchNoU();
        String s = search.solution(scrambling, 30, 6000, 0, 0);
        int total = 0, invalid = 10;
        // Retries pass total * 8 as the last argument, from 8 up to 80, at most ten times; a
        // result still containing "Error" is returned as it is.
        while (total++ < invalid && s.contains("Error")) {
            s = search.solution(scrambling, 30, 6000, 0, total * 8);
        }
        LoggerUtil.e("solverInNoU","****************" + s);
        return s;
    }

    public String solverToDest(String facelet,String dest) {
        SearchDest searchDest = new SearchDest();
        String result = searchDest.patternize(facelet, dest);
        LoggerUtil.e("GanCubePuzzle","****************" + result);
        return result;
    }

}
