/*
 * Converts between the three language code sets in LanguageType and stores the user's choice under
 * "SP_USER_LANG" through SPUtils. A short code from getLocaleByUnity can be passed to saveLang,
 * which writes the matching integer. getLocale later turns that integer into a Locale.
 * getLanguageStr goes the other way, from a Locale back to a short code. Every mapping sends
 * unknown input to English, and the traditional Chinese entries resolve to the simplified Chinese
 * value.
 */
package com.priretia.mvvmhabit.utils

import java.util.Locale
import com.priretia.mvvmhabit.utils.LanguageType.Companion.LANG_ENGLISH
import com.priretia.mvvmhabit.utils.LanguageType.Companion.LANG_FRANCE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.LANG_GERMANY
import com.priretia.mvvmhabit.utils.LanguageType.Companion.LANG_JAPANESE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.LANG_SIMPLE_CHINESE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.LANG_SPAIN
import com.priretia.mvvmhabit.utils.LanguageType.Companion.LANG_TRADITIONAL_CHINESE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.STR_ENGLISH
import com.priretia.mvvmhabit.utils.LanguageType.Companion.STR_FRANCE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.STR_GERMANY
import com.priretia.mvvmhabit.utils.LanguageType.Companion.STR_JAPANESE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.STR_SIMPLE_CHINESE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.STR_SPAIN
import com.priretia.mvvmhabit.utils.LanguageType.Companion.STR_TRADITIONAL_CHINESE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.UNITY_STR_ENGLISH
import com.priretia.mvvmhabit.utils.LanguageType.Companion.UNITY_STR_FRANCE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.UNITY_STR_GERMANY
import com.priretia.mvvmhabit.utils.LanguageType.Companion.UNITY_STR_JAPANESE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.UNITY_STR_SIMPLE_CHINESE
import com.priretia.mvvmhabit.utils.LanguageType.Companion.UNITY_STR_SPAIN
import com.priretia.mvvmhabit.utils.LanguageType.Companion.UNITY_STR_TRADITIONAL_CHINESE
import me.goldze.mvvmhabit.utils.SPUtils

fun getLocale(): Locale {
    // Reads the stored integer, and any value outside the listed constants yields English.
    return when (SPUtils.getInstance().getInt("SP_USER_LANG")) {
        LANG_SIMPLE_CHINESE -> {
            Locale.SIMPLIFIED_CHINESE
        }
        LANG_TRADITIONAL_CHINESE -> {
            Locale.SIMPLIFIED_CHINESE
        }
        LANG_ENGLISH -> {
            Locale.ENGLISH
        }
        LANG_FRANCE -> {
            Locale.FRANCE
        }
        LANG_GERMANY -> {
            Locale.GERMAN
        }
        LANG_SPAIN -> {
            // Locale has no built-in constant for Spain, so this one is built from a language and
            // a country.
            Locale("es", "ES")
        }
        LANG_JAPANESE -> {
            Locale.JAPAN
        }
        else -> {
            Locale.ENGLISH
        }
    }
}

fun saveLang(lang: String) {
    // Only these long codes are recognised. LANG_TRADITIONAL_CHINESE is never written here, since
    // "zh_hk" stores the simplified value.
    SPUtils.getInstance().put(
        "SP_USER_LANG", when (lang) {
            STR_ENGLISH -> LANG_ENGLISH
            STR_SIMPLE_CHINESE -> LANG_SIMPLE_CHINESE
            STR_TRADITIONAL_CHINESE -> LANG_SIMPLE_CHINESE
            STR_FRANCE -> LANG_FRANCE
            STR_GERMANY -> LANG_GERMANY
            STR_SPAIN -> LANG_SPAIN
            STR_JAPANESE -> LANG_JAPANESE
            else -> LANG_ENGLISH
        }
    )
}

fun getLocaleByUnity(unityLan: String): String {
    return when (unityLan) {
        // For example, "hk" returns "zh_cn", and an unlisted code such as "it" returns "en_us".
        UNITY_STR_ENGLISH -> STR_ENGLISH
        UNITY_STR_SIMPLE_CHINESE -> STR_SIMPLE_CHINESE
        UNITY_STR_TRADITIONAL_CHINESE -> STR_SIMPLE_CHINESE
        UNITY_STR_FRANCE -> STR_FRANCE
        UNITY_STR_GERMANY -> STR_GERMANY
        UNITY_STR_SPAIN -> STR_SPAIN
        UNITY_STR_JAPANESE -> STR_JAPANESE
        else -> STR_ENGLISH
    }

}

fun getLanguageStr(locale: Locale): String {
    // Chinese locales report "zh", so they map to "cn" as in UNITY_STR_SIMPLE_CHINESE. Other
    // locales return their ISO language code, so Locale.JAPAN gives "ja".
    return if ("zh" == locale.language) {
        "cn"
    } else {
        locale.language
    }
}
