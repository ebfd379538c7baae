/*
 * Installs a debounced click listener; passing null removes any existing click listener instead.
 */
package io.hkd.util

import android.view.View

fun View.onClick(listener: ((View) -> Unit)?) {
    setOnClickListener(
            when {
                null == listener -> null
                else -> DebouncedClickListener({ listener(it) })
            }
    )
}
