/*
 * Checks, under Robolectric, what the manifest's Application does at start. On first start it
 * stores the system language in SPUtils and sets up ARouter. On a later onCreate it applies a
 * saved language. It also fills AppApplication's static URL fields, taking the server from the
 * server.url system property when that is set. Tests call app.onCreate() again on the same
 * instance to model a second start, so they rely on SPUtils and the static fields keeping what the
 * first run wrote.
 */
package com.priretia.mvvmhabit.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.LocaleList;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priretia.main.app.TupApplication;
import com.priretia.mvvmhabit.game.NPC;
import com.priretia.mvvmhabit.utils.LanguageSettingUtilKt;
import com.priretia.mvvmhabit.utils.LanguageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Locale;

import me.goldze.mvvmhabit.utils.SPUtils;

/** The Application the manifest names, as Robolectric starts it: what its onCreate did. */
@RunWith(RobolectricTestRunner.class)
public class AppApplicationTest {

    /**
     * Reads the first locale of the app's resource configuration, which is where the applied
     * language shows; after a second start with Japanese saved it gives Locale.JAPAN.
     */
    private static Locale appLocale(Application app) {
        LocaleList locales = app.getResources().getConfiguration().getLocales();
        return locales.get(0);
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void firstStartSavesSystemLanguageNextStartAppliesSavedOne() {
        // Fetching the application makes Robolectric run its onCreate once, with the locale taken
        // from the test's qualifiers.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TupApplication);
        // first start: the French system locale is saved, not applied
        assertEquals(LanguageType.LANG_FRANCE, SPUtils.getInstance().getInt("SP_USER_LANG"));
        assertEquals(0, SPUtils.getInstance().getInt("THEME_TYPE"));
        assertNotNull(ARouter.getInstance()); // throws unless BaseModuleInit ran ARouter.init

        // the user picks Japanese in the app; the next start applies it over the system locale
        LanguageSettingUtilKt.saveLang(LanguageType.STR_JAPANESE);
        SPUtils.getInstance().put("THEME_TYPE", 1);
        // A second onCreate on the same instance models the next start; it has to read the saved
        // Japanese rather than the fr-FR system locale.
        app.onCreate();
        assertEquals(Locale.JAPAN, appLocale(app));
        assertEquals(LanguageType.LANG_JAPANESE, SPUtils.getInstance().getInt("SP_USER_LANG"));
        assertEquals(1, SPUtils.getInstance().getInt("THEME_TYPE")); // a chosen theme stays
    }

    @Test
    @Config(qualifiers = "zh-rTW")
    public void traditionalChineseSystemIsSavedAsSimplified() {
        // Only the first start matters here; onCreate runs as the application is fetched.
        RuntimeEnvironment.getApplication();
        assertEquals(LanguageType.LANG_SIMPLE_CHINESE, SPUtils.getInstance().getInt("SP_USER_LANG"));
    }

    @Test
    public void settingsFillConfigFieldsWithServerFromSystemProperty() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(!AppApplication.LOGIN_TYPE.isEmpty());
        assertEquals(AppApplication.LOGIN_TYPE, NPC.INSTANCE.getLOGIN_TYPE());
        assertTrue(AppApplication.URL_ENDPOINT.endsWith("/"));
        // Without the system property set, the server placeholder must already be replaced in the
        // endpoint.
        assertTrue(!AppApplication.URL_ENDPOINT.contains("${server}"));

        // The property has to be set before onCreate reads it, and it is cleared in finally so
        // later tests never inherit the port-1 server, even if onCreate throws.
        System.setProperty("server.url", "http://127.0.0.1:1");
        try {
            app.onCreate();
        } finally {
            System.clearProperty("server.url");
        }
        assertEquals("http://127.0.0.1:1/", AppApplication.URL_ENDPOINT);
        assertTrue(AppApplication.OTA_URL.startsWith("http://127.0.0.1:1/"));
        // NPC.environment must receive the same OTA URL, so the same onCreate refreshes both.
        assertEquals(AppApplication.OTA_URL, NPC.environment.getOtaUrl());
    }
}
