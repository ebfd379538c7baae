/*
 * Single shared status instance marking that an invocation completed successfully.
 */
package io.hkd.util.base

object InvokeSuccess : InvokeStatus()
