/*
 * Six color names with ordinals 0 to 5 as declared.
 */
package com.privalix.bridge.cube;

/**
 * 魔方颜色名称
 */
public enum CubeColorName {
    WHITE,
    RED,
    GREEN,
    YELLOW,
    ORANGE,
    BLUE
}
