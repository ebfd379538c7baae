/*
 * Fixed lookup tables for a 3x3 cube: the facelets and face colors of each corner and edge slot,
 * plus the six centers and their colors. Row i of cornerFacelet and row i of cornerColor describe
 * the same slot with columns in matching order, and the edge tables pair the same way. Rows follow
 * CubeCorner and CubeEdge numbering. A static block flattens the facelet tables into lists once at
 * class load.
 */
package com.privalix.bridge.cube;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3阶魔方 的常量
 */
public class CubeDefine {
    public static int CubeCornerLength = 8;
    public static int CubeEdgeLength = 12;
    public static int CubeColorLength = 6;
    public static int CubeFaceletLength = 54;
    /**
     * 18 equals the count of CubeMove's codes 0 to 17, 70 equals 8 choose 4, and 24 equals 4
     * factorial.
     */
    public static int N_MOVE = 18;
    public static int N_CHOOSE_8_4 = 70;
    public static int N_PERM_4 = 24;
    public static int N_FACE_COLOR_LENGTH = 9;


    /**
     * Row 0 lists U9, R1, F3 and cornerColor row 0 lists U, R, F, so each facelet pairs with the
     * color in the same column.
     */
    private final static CubeFacelet cornerFacelet[][] = {
            {CubeFacelet.U9, CubeFacelet.R1, CubeFacelet.F3}, // URF
            {CubeFacelet.U7, CubeFacelet.F1, CubeFacelet.L3}, // UFL
            {CubeFacelet.U1, CubeFacelet.L1, CubeFacelet.B3}, // ULB
            {CubeFacelet.U3, CubeFacelet.B1, CubeFacelet.R3}, // UBR
            {CubeFacelet.D3, CubeFacelet.F9, CubeFacelet.R7}, // DFR
            {CubeFacelet.D1, CubeFacelet.L9, CubeFacelet.F7}, // DLF
            {CubeFacelet.D7, CubeFacelet.B9, CubeFacelet.L7}, // DBL
            {CubeFacelet.D9, CubeFacelet.R9, CubeFacelet.B7}  // DRB
    };

    private final static CubeFacelet edgeFacelet[][] = {
            {CubeFacelet.U6, CubeFacelet.R2}, // UR
            {CubeFacelet.U8, CubeFacelet.F2}, // UF
            {CubeFacelet.U4, CubeFacelet.L2}, // UL
            {CubeFacelet.U2, CubeFacelet.B2}, // UB
            {CubeFacelet.D6, CubeFacelet.R8}, // DR
            {CubeFacelet.D2, CubeFacelet.F8}, // DF
            {CubeFacelet.D4, CubeFacelet.L8}, // DL
            {CubeFacelet.D8, CubeFacelet.B8}, // DB
            {CubeFacelet.F6, CubeFacelet.R4}, // FR
            {CubeFacelet.F4, CubeFacelet.L6}, // FL
            {CubeFacelet.B6, CubeFacelet.L4}, // BL
            {CubeFacelet.B4, CubeFacelet.R6}, // BR
    };


    private static final CubeColor cornerColor[][] = {
            {CubeColor.U, CubeColor.R, CubeColor.F},
            {CubeColor.U, CubeColor.F, CubeColor.L},
            {CubeColor.U, CubeColor.L, CubeColor.B},
            {CubeColor.U, CubeColor.B, CubeColor.R},
            {CubeColor.D, CubeColor.F, CubeColor.R},
            {CubeColor.D, CubeColor.L, CubeColor.F},
            {CubeColor.D, CubeColor.B, CubeColor.L},
            {CubeColor.D, CubeColor.R, CubeColor.B}
    };


    private static final CubeColor edgeColor[][] = {
            {CubeColor.U, CubeColor.R},
            {CubeColor.U, CubeColor.F},
            {CubeColor.U, CubeColor.L},
            {CubeColor.U, CubeColor.B},
            {CubeColor.D, CubeColor.R},
            {CubeColor.D, CubeColor.F},
            {CubeColor.D, CubeColor.L},
            {CubeColor.D, CubeColor.B},
            {CubeColor.F, CubeColor.R},
            {CubeColor.F, CubeColor.L},
            {CubeColor.B, CubeColor.L},
            {CubeColor.B, CubeColor.R}
    };


    /**
     * centerFacelet and centerColor are both in U, R, F, D, L, B order, the CubeColor declaration
     * order, so one index addresses both.
     */
    private final static CubeFacelet centerFacelet[] = {
            CubeFacelet.U5, //U
            CubeFacelet.R5, //R
            CubeFacelet.F5, //F
            CubeFacelet.D5, //D
            CubeFacelet.L5, //L
            CubeFacelet.B5 //B

    };

    private final static CubeColor centerColor[] = {
            CubeColor.U,
            CubeColor.R,
            CubeColor.F,
            CubeColor.D,
            CubeColor.L,
            CubeColor.B
    };

    private static final List<CubeFacelet> edgeFacelets = new ArrayList<>();
    private static final List<CubeFacelet> cornerFacelets = new ArrayList<>();

    static {
        // Edge rows are appended in order, giving 24 entries where indices 2k and 2k+1 belong to
        // edge k. The corner loop likewise gives 24 entries, with 3k to 3k+2 belonging to corner
        // k.
        for (int i = 0; i < 12; i++) {
            edgeFacelets.addAll(Arrays.asList(edgeFacelet[i]));
        }

        for (CubeFacelet[] cubeFacelets : cornerFacelet) {
            cornerFacelets.addAll(Arrays.asList(cubeFacelets));
        }
    }

    /**
     * These getters return the stored list or array itself. Writing into a returned array or list
     * changes the table for every caller.
     */
    public static List<CubeFacelet> getEdgeFacelets() {
        return edgeFacelets;
    }

    public static List<CubeFacelet> getCornerFacelets() {
        return cornerFacelets;
    }


    public static CubeColor[] getCenterColor() {
        return centerColor;
    }

    public static CubeFacelet[] getCenterFacelet() {
        return centerFacelet;
    }

    public static CubeColor[][] getCornerColor() {
        return cornerColor;
    }

    public static CubeColor[][] getEdgeColor() {
        return edgeColor;
    }

    public static CubeFacelet[][] getCornerFacelet() {
        return cornerFacelet;
    }

    public static CubeFacelet[][] getEdgeFacelet() {
        return edgeFacelet;
    }
}
