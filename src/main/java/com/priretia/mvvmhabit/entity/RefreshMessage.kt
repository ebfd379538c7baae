/*
 * Immutable value carrying a single success flag, compared by value.
 */
package com.priretia.mvvmhabit.entity

data class RefreshMessage(
    val success: Boolean
)
