/*
 * Casts the receiver to a reified type, giving null on mismatch.
 */
package io.hkd.extension

inline fun <reified T> Any.castOrNull(): T? = this as? T
