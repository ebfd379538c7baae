/*
 * Reports the light theme when the THEME_TYPE int stored in SPUtils equals 0.
 */
package com.priretia.main.util

import kotlin.jvm.JvmStatic

import me.goldze.mvvmhabit.utils.SPUtils

object Theme {
    @JvmStatic
    fun isLight(): Boolean {
        return SPUtils.getInstance().getInt("THEME_TYPE") == 0
    }
}
