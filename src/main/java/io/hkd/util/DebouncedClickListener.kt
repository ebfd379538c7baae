package io.hkd.util

import android.os.SystemClock
import android.view.View

/**
 * Passes a click on only when the last one passed on is at least a second ago, so a double tap
 * acts once.
 */
class DebouncedClickListener(private val click: (View) -> Unit) : View.OnClickListener {
    private var lastClick = -WINDOW

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= WINDOW) {
            lastClick = now
            click(v)
        }
    }

    private companion object {
        const val WINDOW = 1000L
    }
}
