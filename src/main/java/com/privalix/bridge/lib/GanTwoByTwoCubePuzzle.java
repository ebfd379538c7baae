/*
 * Builds tnoodle 2x2 cube states from the same six 9-character block layout as the 3x3, keeping
 * four stickers per block with the same face reordering; the int overload wraps a prepared array.
 */
package com.privalix.bridge.lib;

import org.worldcubeassociation.tnoodle.puzzle.TwoByTwoCubePuzzle;

public class GanTwoByTwoCubePuzzle extends TwoByTwoCubePuzzle {
    public CubeState initCubeState(String facelets) {
        int[][][] faces = new int[6][size][size];
        char[] chars = facelets.toCharArray();
        int[] seq = new int[]{1,0,2,4,3,5};
        for (int i = 0; i < 6; i++) {
            int face = seq[i];
            for (int r = 0; r < size; r++) {
                for (int c = 0; c < size; c++) {
                    // each face block in the facelet string is 9 characters long; the 2x2 stickers are its corners
                    int index = 6 * r + i * 9 + 2 * c;
                    faces[face][r][c] = Face.valueOf("" + chars[index]).ordinal();
                }
            }
        }
        return new CubeState(faces);
    }

    public CubeState initCubeState(int[][][] facelets) {
        return new CubeState(facelets);
    }
}
