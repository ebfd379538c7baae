/*
 * Immutable value holder pairing one Double amount with two strings, compared by value.
 */
package com.priretia.mvvmhabit.entities

data class SmallAssetConfig(
    val amount: Double,
    val cny: String,
    val coinStandard: String
)
