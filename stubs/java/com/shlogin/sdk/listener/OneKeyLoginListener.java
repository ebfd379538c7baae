// A stand-in for the carrier one-key login SDK (com.shlogin.sdk): the user's action on the auth page
// (1000 with the token, 1011 cancelled).
package com.shlogin.sdk.listener;

public interface OneKeyLoginListener {
    void getOneKeyLoginStatus(int code, String result);
}
