/*
 * Single shared status instance marking that an invocation has begun.
 */
package io.hkd.util.base

object InvokeStarted : InvokeStatus()
