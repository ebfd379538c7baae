package com.priretia.main.widget.depthmap

import android.content.Context
import android.util.TypedValue

object ResourceUtil {
    /** dp in pixels of the context's screen, rounded; 0 without a context. */
    fun dp2px(context: Context?, dp: Float): Int {
        if (context == null) return 0
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))
    }
}
