/*
 * Carries a numeric partition, a coin market and a mock type, each nullable and mutable.
 */
package com.priretia.main.data.entity

data class ContractClickEvent(

    var partition: Int?,
    var coinMarket: String?,
    var mockType: Int?
)
