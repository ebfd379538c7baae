// A stand-in for the MVVM framework library (me.goldze.mvvmhabit, not served): a key-value store on the
// running Application's SharedPreferences. getInt of an absent key gives -1.
package me.goldze.mvvmhabit.utils;

import android.content.Context;
import android.content.SharedPreferences;

import me.goldze.mvvmhabit.base.BaseApplication;

public class SPUtils {
    private static final SPUtils INSTANCE = new SPUtils("spUtils");
    private final String name;

    private SPUtils(String name) {
        this.name = name;
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences sp() {
        return BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public int getInt(String key) {
        return sp().getInt(key, -1);
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
