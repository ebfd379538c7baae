// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): assorted helpers
// (clipboard, sizes, app version, device id, password rule).
package me.goldze.mvvmhabit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import java.util.UUID;

public class CommonUtils {
    /** Copies text to the clipboard and shows toast, if any. */
    public static void copyText(Context context, String text, String toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        if (!StringUtils.isEmpty(toast)) Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return DisplayUtils.getScreenWidth(context);
    }

    /** A device id made from build properties, the same on every start of the same device model and build. */
    public static String getUniquePsuedoID() {
        String dev = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.DEVICE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        return new UUID(dev.hashCode(), fingerprint.hashCode()).toString();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A password is 8 to 16 characters of letters and digits, with at least one of each. */
    public static boolean isPwd(String pwd) {
        return pwd != null && pwd.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{8,16}");
    }
}
