// A stand-in for the carrier one-key login SDK (com.shlogin.sdk): whether the auth page opened (1000).
package com.shlogin.sdk.listener;

public interface OpenLoginAuthListener {
    void getOpenLoginAuthStatus(int code, String result);
}
