/*
 * BigDecimal and size helpers: nullable string parsing with a zero fallback, truncating or
 * trailing-zero-stripping plain strings, and height scaling to screen width. For example,
 * downStripZeroString(2) turns 1.239 into "1.23". getChangeHeight(1000, 500, 0) on a 1080 px
 * screen gives 500*1080/1000 = 540, with integer division truncating.
 */
package com.priretia.mvvmhabit.ext

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * 10^2, that is 100.
 */
val HUNDRED = BigDecimal.TEN.pow(2)

/**
 * A null string gives zero; a non-numeric string still throws NumberFormatException.
 */
fun String?.toBigDecimalOrZero() = this?.toBigDecimal() ?: BigDecimal.ZERO

//把尾部为0的清除
fun BigDecimal.stripZeroString() = stripTrailingZeros().toPlainString()

//向下取实数为字符串,并清除尾部为0的
fun BigDecimal.downStripZeroString(scale: Int) = setScale(scale, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

//向下取实数为字符串
fun BigDecimal.downString(scale: Int) = setScale(scale, RoundingMode.DOWN).toPlainString()

/**
 * 获取屏幕分辨率和宽适配，根据宽度适中
 * @param oldWidth
 * @param oldHeight
 */
fun getChangeHeight(oldWidth: Int, oldHeight: Int, margin: Int) =
    oldHeight * (ScreenUtils.getScreenWidth() - margin.px() * 2) / oldWidth

// 根据不同手机分辨率从dp的单位 转成为px(像素)
fun Int.px() = SizeUtils.dp2px(this.toFloat())
