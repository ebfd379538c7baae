/*
 * Stateless helpers that turn the screen width from CommonUtils into pixel widths for ad items.
 */
package com.priretia.main.widget.viewhelper

import android.content.Context
import me.goldze.mvvmhabit.utils.CommonUtils

object ViewHelper {

    // 首页广告位广告Item显示的宽度
    @JvmStatic
    fun computeHomePageAdItemWidth(context: Context, itemNums: Int): Int {
        // A count of zero or less, or an unknown screen width, gives 0 instead of dividing.
        if (itemNums <= 0) {
            return 0
        }
        val screenWidth = CommonUtils.getScreenWidth(context.applicationContext)
        if (screenWidth <= 0) {
            return 0
        }

        // Above four items, 4.5 items fit across the screen, so 1080 px gives 240 per item.
        return if (itemNums > 4) {
            (screenWidth / 4.5).toInt()
        } else {
            screenWidth / itemNums
        }
    }

    @JvmStatic
    fun computeShareAdItemWidth(context: Context): Int {
        //屏幕 - 16dp - 16dp
        return CommonUtils.getScreenWidth(context.applicationContext) - CommonUtils.dp2px(
            context.applicationContext,
            32f
        )
    }
}
