// A small replacement for the old support library's ActivityCompat (android.support.v4.app), which ARouter 1.5.2 calls
// to start the activity of a route. A Gradle build rewrites those calls to androidx (Jetifier); the served
// com.android.support:support-compat cannot join this build (its resources clash with androidx core's), so the
// two calls ARouter makes are handed on to androidx here.
package android.support.v4.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActivityCompat {
    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, options);
    }

    public static void startActivity(Context context, Intent intent, Bundle options) {
        androidx.core.content.ContextCompat.startActivity(context, intent, options);
    }
}
