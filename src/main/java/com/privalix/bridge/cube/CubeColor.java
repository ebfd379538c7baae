/*
 * Six face labels, whose order matches CubeDefine's center tables.
 */
package com.privalix.bridge.cube;

/**
 * 魔方颜色
 */
public enum  CubeColor {
    U,
    R,
    F,
    D,
    L,
    B
}
