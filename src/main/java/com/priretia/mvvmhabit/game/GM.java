package com.priretia.mvvmhabit.game;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priretia.mvvmhabit.entity.LocalUserInfoEntity;
import com.priretia.mvvmhabit.entity.UserInfoEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.http.interceptor.BaseInterceptor;

/**
 * Global state of the app: the request header, two key-value stores (Asp for the app, Usp for the
 * signed-in user), the session (token, authorization, user info) and the list of accounts saved on
 * this device for quick login and switching. Everything is kept in SharedPreferences, so it
 * survives a restart.
 */
public class GM {

    public static boolean IS_TEST_DATA_MODE_OPEN = false;

    /** App-wide store. */
    public static final Store Asp = new Store("Asp");
    /** Store of the signed-in user; logout clears it. */
    public static final Store Usp = new Store("Usp");

    private static final Gson GSON = new Gson();

    /**
     * Fills the header every request carries: app version, network flag ("1" Wi-Fi, "0" other)
     * and the id of the user still signed in from the last run.
     */
    public static void initHeader(String appVersionName, String networkFlag) {
        BaseInterceptor.myHeader.setAppVersion(appVersionName);
        BaseInterceptor.myHeader.setNetwork(networkFlag);
        UserInfoEntity userInfo = getUserInfo();
        BaseInterceptor.myHeader.setAppUserId(userInfo == null ? null : userInfo.getAppUserID());
    }

    public static String getToken() {
        return Usp.getString("Token");
    }

    public static void setToken(String token) {
        Usp.put("Token", token);
    }

    /** The Authorization header value, "token_type access_token". */
    public static String getAuthorization() {
        return Usp.getString("Authorization");
    }

    public static void setAuthorization(String authorization) {
        Usp.put("Authorization", authorization);
    }

    /** The signed-in user, or null when nobody is signed in. */
    public static UserInfoEntity getUserInfo() {
        String json = Usp.getString("UserInfo");
        return json.isEmpty() ? null : GSON.fromJson(json, UserInfoEntity.class);
    }

    public static void saveUserInfo(UserInfoEntity userInfo) {
        Usp.put("UserInfo", GSON.toJson(userInfo));
    }

    /** Signs out: token, authorization, user info and the rest of Usp go; saved accounts stay. */
    public static void logout() {
        Usp.clear();
        BaseInterceptor.myHeader.setAppUserId(null);
    }

    /** The accounts saved on this device, the last signed-in first. */
    public static List<LocalUserInfoEntity> getLastUserInfoList() {
        List<LocalUserInfoEntity> list = GSON.fromJson(Asp.getString("LastUserInfoList", "[]"),
                new TypeToken<List<LocalUserInfoEntity>>() {
                }.getType());
        return list;
    }

    /** Saves an account at the head of the list, replacing the entry of the same user. */
    public static void addUserInfo(LocalUserInfoEntity userInfo) {
        List<LocalUserInfoEntity> list = getLastUserInfoList();
        removeSameUser(list, userInfo);
        list.add(0, userInfo);
        Asp.put("LastUserInfoList", GSON.toJson(list));
    }

    /** Removes the saved account of that entry's user; null removes nothing. */
    public static void removeUserInfo(LocalUserInfoEntity userInfo) {
        if (userInfo == null) return;
        List<LocalUserInfoEntity> list = getLastUserInfoList();
        removeSameUser(list, userInfo);
        Asp.put("LastUserInfoList", GSON.toJson(list));
    }

    private static void removeSameUser(List<LocalUserInfoEntity> list, LocalUserInfoEntity userInfo) {
        String id = userInfo.getUserInfo().getAppUserID();
        list.removeIf(e -> e.getUserInfo().getAppUserID().equals(id));
    }

    /** The game's version as Unity reported it, "0.0" until then. */
    public static String getUnityVersion() {
        return Asp.getString("UnityVersion", "0.0");
    }

    public static void setUnityVersion(String unityVersion) {
        Asp.put("UnityVersion", unityVersion);
    }

    public static class Log {
        public static void d(String msg) {
            android.util.Log.d("GM", msg);
        }
    }

    /** A named SharedPreferences store of the running app. Absent ints read -1, strings "". */
    public static class Store {
        private final String name;

        Store(String name) {
            this.name = name;
        }

        private SharedPreferences sp() {
            return BaseApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
        }

        public String getString(String key) {
            return getString(key, "");
        }

        public String getString(String key, String defaultValue) {
            return sp().getString(key, defaultValue);
        }

        public int getInt(String key) {
            return getInt(key, -1);
        }

        public int getInt(String key, int defaultValue) {
            return sp().getInt(key, defaultValue);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            return sp().getBoolean(key, defaultValue);
        }

        /** A copy of the stored set (empty when absent), free to change and put back. */
        public Set<String> getStringSet(String key) {
            return new HashSet<>(sp().getStringSet(key, new HashSet<>()));
        }

        public void put(String key, String value) {
            put(key, value, false);
        }

        /** With commit the value is written before this returns, else in the background. */
        public void put(String key, String value, boolean commit) {
            write(sp().edit().putString(key, value), commit);
        }

        public void put(String key, int value) {
            write(sp().edit().putInt(key, value), false);
        }

        public void put(String key, boolean value) {
            write(sp().edit().putBoolean(key, value), false);
        }

        public void put(String key, Set<String> value) {
            write(sp().edit().putStringSet(key, value), false);
        }

        public void remove(String key, boolean commit) {
            write(sp().edit().remove(key), commit);
        }

        public void clear() {
            write(sp().edit().clear(), true);
        }

        private static void write(SharedPreferences.Editor editor, boolean commit) {
            if (commit) editor.commit();
            else editor.apply();
        }
    }
}
