/*
 * Immutable value carrying one success flag, compared by value.
 */
package com.priretia.mvvmhabit.entity

data class ReloginMessage(
    val success: Boolean
)
