/*
 * Corner slot indices 0 to 7. CubeDefine's corner table rows follow this order.
 */
package com.privalix.bridge.cube;

/**
 * 魔方顶角块
 */
public class CubeCorner {
    public static final int URF = 0;
    public static final int UFL = 1;
    public static final int ULB = 2;
    public static final int UBR = 3;
    public static final int DFR = 4;
    public static final int DLF = 5;
    public static final int DBL = 6;
    public static final int DRB = 7;
}
