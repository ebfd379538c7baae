/*
 * Describes one navigation entry: separate icons for light theme, night theme and selected state,
 * matching colour-int tints with defaults parsed from hex strings, a title and a position.
 */
package com.priretia.mvvmhabit.view.features.home

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.blankj.utilcode.util.ColorUtils

data class NavItem(
    @DrawableRes val lightIcon: Int,
    @DrawableRes val nightIcon: Int,
    @DrawableRes val selectedIcon: Int,
    val title: String,
    val position: Int,
    @ColorInt val lightIconColor: Int = ColorUtils.string2Int("#FF90949D"),
    @ColorInt val nightIconColor: Int = ColorUtils.string2Int("#FF9498AC"),
    @ColorInt val selectedIconColor: Int = ColorUtils.string2Int("#FF333333")
)
