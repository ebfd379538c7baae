/*
 * Integer status codes: zero for success, minus one for failure.
 */
package com.privalix.bluetooth;

public final class BleError {
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;
}
