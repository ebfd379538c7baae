/*
 * Describes one market trade; every field has a default, so it can be built with no arguments.
 */
package com.priretia.main.entity

data class MarketTradeEntity(
    val coinMarket: String? = null,
    val time: Long = 0,
    val direction: Int = 0,
    val price: String? = null,
    val amount: String? = null,

    val isMock: Boolean = false
)
