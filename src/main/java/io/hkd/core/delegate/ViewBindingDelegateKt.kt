/*
 * Builds the delegate from the reified binding type for this ViewGroup.
 */
package io.hkd.core.delegate

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * ViewGroup的ViewBinding代理
 */
inline fun <reified T : ViewBinding> ViewGroup.viewBinding(): ViewBindingDelegate<T> {
    return ViewBindingDelegate(T::class.java, this)
}
