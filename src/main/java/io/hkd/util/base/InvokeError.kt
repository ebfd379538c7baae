/*
 * Failure status carrying the thrown Throwable, compared by value as a data class.
 */
package io.hkd.util.base

data class InvokeError(val throwable: Throwable) : InvokeStatus()
