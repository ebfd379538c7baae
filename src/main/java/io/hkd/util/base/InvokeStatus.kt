package io.hkd.util.base

/**
 * Wrapper class for the status of a function.
 */
sealed class InvokeStatus
