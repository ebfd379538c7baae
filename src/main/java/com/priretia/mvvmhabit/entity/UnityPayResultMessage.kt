/*
 * Pairs a numeric result code with a string payload.
 */
package com.priretia.mvvmhabit.entity

/**
 * code is typed Number, so any boxed numeric type fits.
 */
data class UnityPayResultMessage(
    val code: Number,
    val data: String,
)
