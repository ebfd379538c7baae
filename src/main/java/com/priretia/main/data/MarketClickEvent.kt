/*
 * Holds a partition name and a coin market, both nullable and mutable.
 */
package com.priretia.main.data

data class MarketClickEvent(

    var partition: String?,
    var coinMarket: String?

)
