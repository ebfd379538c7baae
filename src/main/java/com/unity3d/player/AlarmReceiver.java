/*
 * Handles an alarm broadcast. It shows the intent's "msg" extra as a toast, plays the default
 * alarm sound and vibrates for one second. It then opens an app in the calendar category, or, if
 * that start throws, the launch activity of the com.android.calendar package.
 */
package com.unity3d.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

public class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String message = intent.getStringExtra("msg");

        Log.e("AlarmReceiver", "AlarmReceiver:"+message);
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();

        // 播放闹钟铃声
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        Ringtone ringtone = RingtoneManager.getRingtone(context, alarmSound);
        // getRingtone returns null when there is no alarm sound to play.
        if (ringtone != null) ringtone.play();

        // 震动
        Vibrator vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(1000); // 震动1秒

        // 启动日历应用
        Intent calendarIntent = new Intent(Intent.ACTION_MAIN);
        calendarIntent.addCategory(Intent.CATEGORY_APP_CALENDAR);
        // A receiver's context is not an activity, so the new-task flag is needed for
        // startActivity to be accepted.
        calendarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // If no app handles the calendar category, startActivity throws and control moves to the
        // package fallback below.
        try {

            context.startActivity(calendarIntent);

            Log.d("AlarmReceiver", "成功启动日历应用");
        } catch (Exception e) {
            Log.e("AlarmReceiver", "启动日历应用失败: " + e.getMessage());

            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.android.calendar");
            // A null launch intent means the package is not installed, so nothing is opened and
            // the receiver ends after sound and vibration.
            if (launchIntent != null) {
                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            }
        }
    }
}
