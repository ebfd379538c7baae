/*
 * Blocks repeat taps by turning off a view's clickability, then posting a ClickRunnable on the
 * view that turns it back on after the delay.
 */
package com.priretia.mvvmhabit.utils

import android.view.View

/**
 * 快速点击工具类
 */
object FastClickCheckUtil {
    /**
     * view 的单位点击时间间隔，view 不可再点击后延迟一段时间间隔后重配置 clickable
     * defaultMillis 默认500ms
     */
    @JvmOverloads
    fun onDoubleClickCheck(view: View, defaultMillis: Int = 500) {
        view.isClickable = false
        view.postDelayed(ClickRunnable(view), defaultMillis.toLong())
    }

    /**
     * Holds the view only until the posted delay runs.
     */
    class ClickRunnable (val view: View) : Runnable {
        override fun run() {
            view.isClickable = true
        }
    }
}
