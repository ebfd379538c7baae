// A plain stand-in for the Unity runtime's multi-window helper (com.unity3d.player, not served): the game
// it would tell about split-screen mode is not here, so it keeps nothing.
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {
    public static void saveMultiWindowMode(Activity activity) {
    }
}
