/*
 * Factory that wraps value in a WeakReferenceDelegate.
 */
package io.hkd.util

fun <T: Any> weak(value: T): WeakReferenceDelegate<T> = WeakReferenceDelegate(value)
