// A plain stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer, part of the Unity
// runtime, not served): a view showing a placeholder where the game would draw. UnitySendMessage prints
// each message sent to the game ("UnitySendMessage <object> <method> <message>") and keeps it in SENT,
// so runs and tests can read what the app told the game. The lifecycle calls have nothing to drive.
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer extends FrameLayout {
    /** Each message sent to the game, as {object, method, message}, oldest first. */
    public static final List<String[]> SENT = new CopyOnWriteArrayList<>();
    public static Activity currentActivity;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents events) {
        super(context);
        if (context instanceof Activity) currentActivity = (Activity) context;
        setBackgroundColor(Color.BLACK);
        TextView placeholder = new TextView(context);
        placeholder.setText("Unity player");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        addView(placeholder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setFocusable(true);
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        System.out.println("UnitySendMessage " + obj + " " + method + " " + msg);
        SENT.add(new String[]{obj, method, msg});
    }

    public void newIntent(Intent intent) {
    }

    public void destroy() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void lowMemory() {
    }

    public void configurationChanged(Configuration configuration) {
    }

    public void windowFocusChanged(boolean hasFocus) {
    }

    public boolean injectEvent(InputEvent event) {
        return false;
    }
}
