// A stand-in for the carrier one-key login SDK (com.shlogin.sdk): the result of the number prefetch.
package com.shlogin.sdk.listener;

public interface GetPhoneInfoListener {
    void getPhoneInfoStatus(int code, String result);
}
