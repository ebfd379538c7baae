/*
 * Holds a rotation as an axis vector plus an angle in two public mutable fields; Axis starts out
 * null until assigned.
 */
package com.privalix.bridge.gyro;

public class AxisAngle {
    public Vector3 Axis;
    public float angle;
}
