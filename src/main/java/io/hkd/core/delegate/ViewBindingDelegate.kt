/*
 * Inflates a ViewGroup's binding once, at construction, via reflection on the binding class's
 * static inflate method, and returns that same binding on every read.
 */
package io.hkd.core.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 通过反射调用ViewBinding的inflate方法
 */
class ViewBindingDelegate<out T : ViewBinding>(
    private val bindingClass: Class<T>,
    private val view: ViewGroup
) : ReadOnlyProperty<ViewGroup, T> {

    /**
     * Assigned in init, so every read sees a finished binding.
     */
    private val binding: T

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: ViewGroup, property: KProperty<*>) = binding

    init {
        // The three-argument inflate is tried first with attachToParent true. Classes generated
        // for merge layouts lack that overload, so NoSuchMethodException falls back to the
        // two-argument inflate, which attaches to the parent itself.
        binding = try {
            val inflateMethod = bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.java
            )
            inflateMethod.invoke(null, LayoutInflater.from(view.context), view, true)!! as T
        } catch (e: NoSuchMethodException) {
            val inflateMethod = bindingClass.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java
            )
            inflateMethod.invoke(null, LayoutInflater.from(view.context), view)!! as T
        }
    }
}
