package com.privalix.bridge.gyro;

/**
 * Rotation quaternion with plain public components.
 */
public class Quaternion {
    public float w;
    public float x;
    public float y;
    public float z;
}
