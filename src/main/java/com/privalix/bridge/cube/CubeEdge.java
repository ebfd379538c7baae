/*
 * Edge slot indices 0 to 11. They serve as row indices into CubeDefine's edge facelet and color
 * tables, which follow this order.
 */
package com.privalix.bridge.cube;

/**
 * 魔方边块
 */
public class CubeEdge {
    public static final int UR = 0;
    public static final int UF = 1;
    public static final int UL = 2;
    public static final int UB = 3;
    public static final int DR = 4;
    public static final int DF = 5;
    public static final int DL = 6;
    public static final int DB = 7;
    public static final int FR = 8;
    public static final int FL = 9;
    public static final int BL = 10;
    public static final int BR = 11;
}
