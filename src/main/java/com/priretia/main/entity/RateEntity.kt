/*
 * Pairs a symbol and a pair with a BigDecimal rate, all non-null.
 */
package com.priretia.main.entity

import java.math.BigDecimal

data class RateEntity(
    val symbol: String,
    val pair: String,
    val rate: BigDecimal
)
