/*
 * Extension helpers that defer work until a view has been laid out, drop repeated clicks and
 * forward edited text. Each one registers its own listener on the view or its view tree observer,
 * and the helpers share no state with one another.
 */
package com.priretia.mvvmhabit.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText

/**
 * Removing the listener before calling f means f runs only on the first global layout pass, even
 * if f itself causes another layout.
 */
inline fun View.waitForLayout(crossinline f: () -> Unit) = with(viewTreeObserver) {
    addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            this@waitForLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            f()
        }
    })
}

fun View.afterMeasured(f: View.() -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Layout passes that leave the width or height at zero keep the listener registered,
            // so f waits until the view has a nonzero size.
            if (measuredWidth > 0 && measuredHeight > 0) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                f()
            }
        }
    })
}

fun View.setDebounceListener(action: () -> Unit) {
    // A new lastClick exists for each call, so each view gets its own window. Because it starts at
    // 0, the first click always runs the action.
    var lastClick: Long = 0
    setOnClickListener(object : View.OnClickListener{
        override fun onClick(v: View?) {
            val current = System.currentTimeMillis()
            // Dropped clicks do not restart the window. For example, if a click is accepted at
            // t=0, a click at 1500 ms is ignored and a click at 2100 ms runs the action.
            if (current - lastClick < 2000) {
                return
            }
            lastClick = current
            action()
        }
    })
}

inline fun EditText.textChange(crossinline action: (String) -> Unit) {
    this.addTextChangedListener(
        object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            // Only this callback forwards the text, and it skips a null Editable.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    action(s.toString())
                }
            }
        }
    )
}
