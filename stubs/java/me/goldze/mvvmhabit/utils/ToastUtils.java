// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): toasts on the main thread.
package me.goldze.mvvmhabit.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import me.goldze.mvvmhabit.base.BaseApplication;

public class ToastUtils {
    public static void showLong(String text) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BaseApplication.getInstance(), text, Toast.LENGTH_LONG).show());
    }
}
