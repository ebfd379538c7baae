/*
 * Holds three parallel code sets for the same seven languages.
 */
package com.priretia.mvvmhabit.utils

class LanguageType {
    companion object{
        /**
         * Long codes accepted by saveLang.
         */
        const val STR_ENGLISH = "en_us"
        const val STR_SIMPLE_CHINESE = "zh_cn"
        const val STR_TRADITIONAL_CHINESE = "zh_hk"
        const val STR_FRANCE = "fr_fr"
        const val STR_GERMANY = "de_de"
        const val STR_SPAIN = "es_es"
        const val STR_JAPANESE = "ja_jp"

        /**
         * Short codes that getLocaleByUnity converts to long ones, matching what getLanguageStr
         * returns.
         */
        const val UNITY_STR_ENGLISH = "en"
        const val UNITY_STR_SIMPLE_CHINESE = "cn"
        const val UNITY_STR_TRADITIONAL_CHINESE = "hk"
        const val UNITY_STR_FRANCE = "fr"
        const val UNITY_STR_GERMANY = "de"
        const val UNITY_STR_SPAIN = "es"
        const val UNITY_STR_JAPANESE = "ja"


        /**
         * Integers stored under "SP_USER_LANG" and read back by getLocale. Renumbering them
         * changes the meaning of choices already stored.
         */
        const val LANG_SIMPLE_CHINESE = 0
        const val LANG_ENGLISH = 1
        const val LANG_TRADITIONAL_CHINESE = 2
        const val LANG_FRANCE = 3
        const val LANG_GERMANY = 4
        const val LANG_SPAIN = 5
        const val LANG_JAPANESE = 6
    }

}
