/*
 * Adds `pt` extensions that convert a number from pt units to screen pixels through
 * AdaptScreenUtils.
 */
package com.priretia.main.extension

import com.blankj.utilcode.util.AdaptScreenUtils

val Number.pt: Int
    get() = AdaptScreenUtils.pt2Px(this@pt.toFloat())

val Float.pt: Float
    get() = AdaptScreenUtils.pt2Px(this@pt).toFloat()
