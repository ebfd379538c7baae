/*
 * Lazily creates and caches a fragment's view binding by calling the binding class's static
 * bind(View) through reflection. It clears the cache whenever a view lifecycle of the fragment is
 * destroyed, so a recreated view gets a fresh binding.
 */
package io.hkd.core.delegate

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.viewbinding.ViewBinding
import kotlin.LazyThreadSafetyMode
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    private val bindingClass: Class<T>,
    val fragment: Fragment
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null
    /**
     * Looked up once at construction, so a binding class without a public static bind(View) fails
     * here rather than on first read.
     */
    private val bindMethod = bindingClass.getMethod("bind", View::class.java)

    private val clearBindingHandler by lazy(LazyThreadSafetyMode.NONE) {
        Handler(Looper.getMainLooper())
    }

    init {
        // Observed with the fragment as owner, so every view the fragment creates gets its own
        // destroy observer.
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { lifecycleOwner ->
            lifecycleOwner.lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onDestroy() {
                    // Clearing is posted instead of done inline, so code that runs later in the
                    // same main-thread pass can still read the binding.
                    clearBindingHandler.post { binding = null }
                }
            })
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val binding = binding
        // Drop a binding that belongs to an older view of the fragment
        if (binding != null && binding.root != thisRef.view) {
            this.binding = null
        }
        this.binding?.let { return it }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // isAtLeast(INITIALIZED) is false only for DESTROYED, so this fires only after the view
        // lifecycle has ended.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED).not()) {
            error("Cannot access view bindings. View lifecycle is ${lifecycle.currentState}!")
        }

        // requireView throws when the fragment has no view; the new binding stays cached until the
        // next clear or view change.
        return (bindMethod.invoke(null, thisRef.requireView())!! as T).also {
            this.binding = it
        }
    }
}
