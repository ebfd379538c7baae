/*
 * Implements a mutable three-float vector with public x, y and z fields. It has in-place setters
 * for the unit directions and for all-zero and all-one, plus length queries and a hash over the
 * three components.
 */
package com.privalix.bridge.gyro;

public class Vector3 {

    public float x;
    public float y;
    public float z;

    public Vector3() {
        this.x = 0;
        this.y = 0;
        this.z = 0;
    }


    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public int hashCode() {

        int result = 1;
        // floatToIntBits hashes the raw bit patterns, so 0.0f and -0.0f give different hashes
        // while every NaN hashes alike.
        result = 31 * result + Float.floatToIntBits(x);
        result = 31 * result + Float.floatToIntBits(y);
        result = 31 * result + Float.floatToIntBits(z);
        return result;
    }

    public float length() {
        return (float) Math.sqrt(lengthSquared());
    }

    /**
     * Avoids the square root, which is cheaper when only comparing magnitudes.
     */
    public float lengthSquared() {
        return x * x + y * y + z * z;
    }

    public void set(float newX, float newY, float newZ) {
        x = newX;
        y = newY;
        z = newZ;
    }

    /**
     * Back is +z and forward is -z, so "forward" points along negative z.
     */
    public void setBack() {
        this.set(0, 0, 1);
    }


    public void setDown() {
        this.set(0, -1, 0);
    }


    public void setForward() {
        this.set(0, 0, -1);
    }

    public void setLeft() {
        this.set(-1, 0, 0);
    }

    public void setOne() {
        this.set(1, 1, 1);
    }

    public void setRight() {
        this.set(1, 0, 0);
    }

    public void setUp() {
        this.set(0, 1, 0);
    }

    public void setZero() {
        this.set(0, 0, 0);
    }

    @Override
    public String toString() {
        return "[x=" + x + ", y=" + y + ", z=" + z + "]";
    }
}
