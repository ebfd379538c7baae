/*
 * Shows toasts built from R.layout.toast through ToastUtils, inflated with the application
 * context. show lifts the toast above the centre and can be long, while toast centres it and is
 * always short. The resource-id overloads resolve the string first and then delegate.
 */
package com.priretia.mvvmhabit.utils

import android.widget.TextView
import android.view.Gravity
import android.view.ViewGroup
import android.view.LayoutInflater
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.priretia.mvvmhabit.R
import com.priretia.mvvmhabit.app.AppApplication

object Toasts {

    @JvmOverloads
    @JvmStatic
    fun show(message: String?, isLong: Boolean = false) {
        // Null or empty messages show nothing.
        if (!message.isNullOrEmpty()) {
            val view = LayoutInflater.from(AppApplication.getInstance().applicationContext)
                .inflate(R.layout.toast, null)
            val textView = view.findViewById<TextView>(R.id.message)
            val ll = view.findViewById<ViewGroup>(R.id.background)
            textView.text = message
            val metrics = AppApplication.getInstance().applicationContext.resources.displayMetrics
            // For example, a 2000-pixel screen gives 800, and the negative y offset moves the
            // toast 800 px up from the vertical centre.
            val displayHeight = (metrics.heightPixels * .4).toInt()
            ToastUtils.make().setDurationIsLong(isLong).setGravity(Gravity.CENTER_VERTICAL, 0, -displayHeight).show(view)
        }
    }

    @JvmStatic
    fun showResId(resId:Int){
        show(StringUtils.getString(resId))
    }

    @JvmStatic
    fun show(resId: Int, isLong: Boolean = false) {
        show(StringUtils.getString(resId),isLong)
    }

    @JvmStatic
    fun toast(resId:Int){
        toast(StringUtils.getString(resId))
    }
    @JvmStatic
    fun toast(message: String) {
        // Empty messages show nothing.
        if (message.isNotEmpty()){
            val view = LayoutInflater.from(AppApplication.getInstance().applicationContext).inflate(R.layout.toast, null)
            val textView = view.findViewById<TextView>(R.id.message)
            val ll = view.findViewById<ViewGroup>(R.id.background)
            textView.text = message
            ToastUtils.make().setDurationIsLong(false).setGravity(Gravity.CENTER,0,0).show(view)
        }
    }
}
