/*
 * Four selector codes, 1 to 4, one per piece kind.
 */
package com.privalix.bridge.cube;

/**
 * 魔方获取色块类型
 */
public class CubeFlag {
    public static final int Corner = 1;
    public static final int Edge = 2;
    public static final int Facelet = 3;
    public static final int Center = 4;
}
