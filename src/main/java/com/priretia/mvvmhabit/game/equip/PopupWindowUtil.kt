package com.priretia.mvvmhabit.game.equip

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.priretia.mvvmhabit.game.mounts.PopupWindowConvert
import me.goldze.mvvmhabit.utils.CommonUtils

object PopupWindowUtil {
    /**
     * A focusable popup of layout view, size dp wide (0: as wide as its content), closed by a touch
     * outside. convert fills it and hears its dismissal. Null without an activity.
     */
    @JvmStatic
    fun createPopupWindow(activity: Activity?, size: Int, view: Int, convert: PopupWindowConvert): PopupWindow? {
        if (activity == null) return null
        val content = LayoutInflater.from(activity).inflate(view, null)
        val width = if (size > 0) CommonUtils.dp2px(activity, size.toFloat()) else ViewGroup.LayoutParams.WRAP_CONTENT
        val popupWindow = PopupWindow(content, width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener { convert.onDismiss() }
        convert.viewCreate(BaseViewHolder(content), popupWindow)
        return popupWindow
    }
}
