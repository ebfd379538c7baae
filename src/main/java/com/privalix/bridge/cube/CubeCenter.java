/*
 * Six positions, one per face, spaced nine apart.
 */
package com.privalix.bridge.cube;

/**
 * 魔方色块中心
 */
public class CubeCenter {
    public final static int values[] = {4, 13, 22, 31, 40, 49};
}
