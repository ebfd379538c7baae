/*
 * Runs the action at once when the clicked view differs from the last one clicked. Repeat clicks
 * on the same view run only once more than 1000 ms have passed since clickMillisCache.
 */
package com.priretia.mvvmhabit.listener

import android.view.View
import com.priretia.mvvmhabit.utils.clickMillisCache

/**
 * <p>描述：点击一次出发事件，过了一秒，如果有其他控件的点击，还可以继续点击之前的控件</p>
 * <p>
 */
open class OnSingleClickListener(val action: () -> Boolean) :
    View.OnClickListener {

    var viewId: Int? = null

    override fun onClick(v: View?) {
        if (viewId != v?.id) {
            viewId = v?.id
            clickMillisCache = System.currentTimeMillis()
            action()
        } else {
            clickDelay {
                action()
            }
        }
    }

    private fun clickDelay(action: () -> Boolean) {
        // For example, if the last click was at 5000 ms, a repeat at 5800 ms is ignored and one at
        // 6100 ms runs.
        if (System.currentTimeMillis() - clickMillisCache > 1000) {
            clickMillisCache = System.currentTimeMillis()
            action()
        }
    }
}
