package io.hkd.core.delegate

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A property delegate for a [Fragment]'s viewBinding.
 */
inline fun <reified T : ViewBinding> Fragment.viewBinding(): FragmentViewBindingDelegate<T> {
    // The reified type is passed on as a Class so the delegate can call the binding's bind method
    // by reflection.
    return FragmentViewBindingDelegate(T::class.java, this)
}
