/*
 * Treats a stored THEME_TYPE value of 0 as the light theme, re-read on every access.
 */
package com.priretia.mvvmhabit.utils

import me.goldze.mvvmhabit.utils.SPUtils

object Theme {
    @JvmStatic
    val isLight: Boolean
        get() = SPUtils.getInstance().getInt("THEME_TYPE") == 0
}
