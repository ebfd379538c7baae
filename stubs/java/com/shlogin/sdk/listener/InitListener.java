// A stand-in for the carrier one-key login SDK (com.shlogin.sdk): the result of init.
package com.shlogin.sdk.listener;

public interface InitListener {
    void getInitStatus(int code, String result);
}
