/*
 * Sets up process-wide state at startup: attachBaseContext installs MultiDex, then onCreate fills
 * the public static string fields from the bundled settings.properties asset, configures logging
 * and the utility library, restores or seeds the language and theme preferences, and passes the
 * version name and a Wi-Fi flag to GM.initHeader. Other code reads the static fields directly, so
 * they keep their empty defaults until loadSettings has run. A configuration change reapplies the
 * stored locale, and onTerminate tears down ARouter.
 */
package com.priretia.mvvmhabit.app;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LanguageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;
import com.priretia.mvvmhabit.game.Environment;
import com.priretia.mvvmhabit.game.GM;
import com.priretia.mvvmhabit.game.NPC;
import com.priretia.mvvmhabit.utils.LanguageSettingUtilKt;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Properties;

import me.goldze.mvvmhabit.base.BaseApplication;
import me.goldze.mvvmhabit.http.NetworkUtil;
import me.goldze.mvvmhabit.utils.SPUtils;

/**
 * ================================================
 * 项目中的Application
 * <p>
 * ================================================
 */
public class AppApplication extends BaseApplication {

    /**
     * Each public static String field is overwritten by loadSettings when settings.properties has
     * a key spelled exactly like the field name; a field with no matching key keeps its empty
     * value.
     */
    public static String APP_SECRET_QQ = "";
    public static String APP_SECRET_WEICHAT = "";// it is the app secret for WeChat
    public static String APP_SECRET_ONEKEY_LOGIN = "";
    public static String CHANNEL_ID = "";
    public static String MARKET_PACKAGE_NAME = "";
    public static String OTA_URL = "";
    public static String BLE_RULES_URL = "";
    public static String THEME_RULES_URL = "";
    public static String LOGIN_TYPE = "";
    public static String APP_DOWNLOAD_URL = "";
    public static String URL_ENV = "";
    public static String URL_WEB = "";
    public static String URL_ENDPOINT = "";
    public static String URL_ENDPOINT2 = "";
    public static String URL_GRPC = "";
    public static String URL_WEBSOCKET = "";
    public static String DEFAULT_WEB_CLIENT_ID = "";
    public static String THINKING_ANALYTICS_APP_ID = "";

    public static String OTA_UPDATE_URL = "";
    public static String UPLOAD_HOST = "";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // loadSettings runs before the rest of startup so the config fields are filled first; an
        // unreadable asset throws IllegalStateException and stops startup.
        loadSettings();
        LogUtils.getConfig()
                .setLogSwitch(false);
        LogUtils.getConfig().setGlobalTag("GANLogger");
        // initLanguage calls LanguageUtils from the same library, so the library is initialised
        // before it.
        Utils.init(this);
        initLanguage(this);
        setTheme();
        // The second header value is "1" on Wi-Fi and "0" otherwise.
        GM.initHeader(AppUtils.getAppVersionName(), NetworkUtil.isWifi(getApplicationContext()) ? "1" : "0");
    }

    /**
     * Gives the static config fields their values from assets/settings.properties (keys are the
     * field names). "${server}" in a value stands for the System property server.url if set, else
     * for the file's server value.
     */
    private void loadSettings() {
        Properties p = new Properties();
        try (InputStreamReader in = new InputStreamReader(getAssets().open("settings.properties"), StandardCharsets.UTF_8)) {
            p.load(in);
            // A System property server.url takes precedence over the file's server key; with
            // neither set, ${server} is simply removed from values.
            String server = System.getProperty("server.url", p.getProperty("server", ""));
            // getFields returns only public fields, so the package-private instance fields below
            // are never touched; keys for non-String fields are ignored. Example:
            // URL_WEB=${server}/web with server=abc and no server.url gives URL_WEB = abc/web.
            for (Field f : AppApplication.class.getFields()) {
                String v = p.getProperty(f.getName());
                // The null target works because every matched field is static.
                if (v != null && f.getType() == String.class) f.set(null, v.replace("${server}", server));
            }
        } catch (IOException | IllegalAccessException e) {
            throw new IllegalStateException("settings.properties not readable", e);
        }
        NPC.environment = Environment.create("");
    }

    private void initLanguage(Context context) {
        // When getInt reports -1, no language is treated as stored: the device's primary locale is
        // mapped and saved. Otherwise the saved locale is applied to the app.
        if (SPUtils.getInstance().getInt("SP_USER_LANG") == -1) {
            Locale locale;
            // getLocales exists from API 24; older versions only have the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
            LogUtils.e("init Language = " + locale.getLanguage() + " -- = " + locale.getCountry());
            LanguageSettingUtilKt.saveLang(LanguageSettingUtilKt.getLocaleByUnity(LanguageSettingUtilKt.getLanguageStr(locale)));
        } else {
            Locale locale = LanguageSettingUtilKt.getLocale();
            LogUtils.e("init Language applyLanguage = " + locale.getLanguage());
            LanguageUtils.applyLanguage(locale);
        }

    }

    void setTheme() {
        // The theme is seeded with 0 only when none is stored, so a previously chosen theme
        // survives restarts.
        if (SPUtils.getInstance().getInt("THEME_TYPE") == -1) {
            SPUtils.getInstance().put("THEME_TYPE", 0);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the saved locale after any configuration change, so a system locale change
        // does not replace the user's stored choice.
        LanguageUtils.updateAppContextLanguage(LanguageSettingUtilKt.getLocale(), b -> {
        });
    }

    long onLeavePreTime = 0;
    long onLeaveLastTime = System.currentTimeMillis();

    @Override
    public void onTerminate() {
        super.onTerminate();
        ARouter.getInstance().destroy();
    }


}
