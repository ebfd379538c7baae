/*
 * Throttles click actions through file-level variables shared by clickDelay and clickItemDelay, so
 * a run of either one delays the other. The loadLocalImgResource binding adapter sets an
 * ImageView's drawable resource.
 */
package com.priretia.mvvmhabit.utils

import android.view.View
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.blankj.utilcode.util.LogUtils

const val DELAY_MILLIS: Long = 1000//默认为1秒

var clickMillisCache: Long = System.currentTimeMillis()

var cacheViewId: Int? = 0
/**
 * A different view id runs the action at once. The same id, including null when no view is passed,
 * runs only after more than DELAY_MILLIS since the last run.
 */
fun clickDelay(view: View? = null, action: () -> Unit) {
    val currentViewId = view?.id
    if (cacheViewId != currentViewId) {//不是同一个view 如果需要连续点击，清除缓存最后一个viewId即可
        clickMillisCache = System.currentTimeMillis()
        cacheViewId = currentViewId
        action()
    } else if (System.currentTimeMillis() - clickMillisCache > DELAY_MILLIS) {
        //防止点击过快
        clickMillisCache = System.currentTimeMillis()
        action()
    }
}

@BindingAdapter("loadLocalImgResource")
fun loadImage(image: ImageView, resource: Int) {
    image.setImageResource(resource)
}

/**
 * View ids are ignored here, and a null delay falls back to DELAY_MILLIS.
 */
fun clickItemDelay(delayMillis: Long? = DELAY_MILLIS, action: () -> Unit) {
    if (System.currentTimeMillis() - clickMillisCache > (delayMillis ?: DELAY_MILLIS)) {
        LogUtils.d("myMessage", "action2")
        //防止点击过快
        clickMillisCache = System.currentTimeMillis()
        action()
    }
}
