package io.hkd.extension

import com.blankj.utilcode.util.AdaptScreenUtils

/**
 * 将磅(pt)转换为像素(px)。
 */
val Number.pt: Int
    get() = AdaptScreenUtils.pt2Px(this.toFloat())

/**
 * 将磅(pt)转换为像素(px)。
 */
val Float.pt: Float
    get() = AdaptScreenUtils.pt2Px(this).toFloat()
