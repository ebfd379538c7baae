// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): display sizes.
package me.goldze.mvvmhabit.utils;

import android.content.Context;

public class DisplayUtils {
    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
