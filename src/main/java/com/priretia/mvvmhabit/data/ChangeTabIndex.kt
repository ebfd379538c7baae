/*
 * Mutable holder pairing an optional tab index with an optional coinMarket string.
 */
package com.priretia.mvvmhabit.data

data class ChangeTabIndex(
    var tabIndex: Int?, var coinMarket: String?
)
