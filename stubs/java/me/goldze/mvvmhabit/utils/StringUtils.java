// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): string helpers.
package me.goldze.mvvmhabit.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * A phone number or e-mail with its middle masked: "13812345678" -> "138****5678",
     * "alice@mail.com" -> "al****@mail.com". Null gives "", short values are masked after the first
     * character.
     */
    public static String formatHidePhoneOrEmail(String s) {
        if (isEmpty(s)) return "";
        int at = s.indexOf('@');
        if (at >= 0) {
            String name = s.substring(0, at);
            return name.substring(0, Math.min(2, Math.max(name.length() - 1, 0))) + "****" + s.substring(at);
        }
        if (s.length() >= 8) return s.substring(0, 3) + "****" + s.substring(s.length() - 4);
        return s.substring(0, 1) + "****";
    }
}
