/*
 * Integer codes for turns and rotations, declared out of numeric order but covering 0 to 53 with
 * no gaps. U, R, F, D, L, B take 0 to 17; Rot_R, Rot_U, Rot_F take 18 to 26; E, M, S take 27 to
 * 35; and u, r, f, d, l, b take 36 to 53. Each family uses three consecutive values with suffixes
 * 1, 2, 3.
 */
package com.privalix.bridge.cube;

/**
 * 魔方的旋转
 */
public class CubeMove {
    public static final int D1 = 9;
    public static final int D2 = 10;
    public static final int D3 = 11;
    public static final int L1 = 12;
    public static final int L2 = 13;
    public static final int L3 = 14;
    public static final int Rot_U1 = 21;
    public static final int Rot_U2 = Rot_U1 + 1;
    public static final int Rot_U3 = Rot_U1 + 2;

    /**
     * U1 through B3 span 0 to 17, the 18 codes counted by CubeDefine.N_MOVE.
     */
    public static final int U1 = 0;
    public static final int U2 = 1;
    public static final int U3 = 2;

    public static final int R1 = 3;
    public static final int R2 = 4;
    public static final int R3 = 5;
    public static final int F1 = 6;
    public static final int F2 = 7;
    public static final int F3 = 8;

    //d move
    public static final int d1 = 45;
    public static final int d2 = 46;
    public static final int d3 = 47;

    public static final int B1 = 15;
    public static final int B2 = 16;
    public static final int B3 = 17;

    public static final int b1 = 51;
    public static final int b2 = 52;
    public static final int b3 = 53;
    public static final int Rot_R1 = 18;
    public static final int Rot_R2 = Rot_R1 + 1;
    public static final int Rot_R3 = Rot_R1 + 2;

    //l move
    public static final int l1 = 48;
    public static final int l2 = 49;
    public static final int l3 = 50;

    public static final int Rot_F1 = 24;
    public static final int Rot_F2 = Rot_F1 + 1;
    public static final int Rot_F3 = Rot_F1 + 2;


    //f move
    public static final int f1 = 42;
    public static final int f2 = 43;
    public static final int f3 = 44;

    //r move
    public static final int r1 = 39;
    public static final int r2 = 40;
    public static final int r3 = 41;

    //u move
    public static final int u1 = 36;
    public static final int u2 = 37;
    public static final int u3 = 38;


    public static final int M1 = 30;
    public static final int M2 = 31;
    public static final int M3 = 32;


    public static final int E1 = 27;
    public static final int E2 = E1 + 1;
    public static final int E3 = E1 + 2;


    public static final int S1 = 33;
    public static final int S2 = 34;
    public static final int S3 = 35;

    /**
     * The x, y and z names hold the same values as Rot_R, Rot_U and Rot_F, so a code cannot tell
     * them apart: Rot_x1 and Rot_R1 are both 18.
     */
    public static final int Rot_x1 = Rot_R1;
    public static final int Rot_x2 = Rot_x1 + 1;
    public static final int Rot_x3 = Rot_x1 + 2;

    public static final int Rot_y1 = Rot_U1;
    public static final int Rot_y2 = Rot_y1 + 1;
    public static final int Rot_y3 = Rot_y1 + 2;
    public static final int Rot_z1 = Rot_F1;
    public static final int Rot_z2 = Rot_z1 + 1;
    public static final int Rot_z3 = Rot_z1 + 2;
}
