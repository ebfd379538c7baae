/*
 * Request holding optional market and mock types plus a Dimension defaulting to Dimension().
 */
package com.priretia.mvvmhabit.entities

data class HomeDimensionRequest(
    val coinMarketType: String? = null,
    val mockType: Int? = null,
    val kLineBO: Dimension = Dimension()
)
