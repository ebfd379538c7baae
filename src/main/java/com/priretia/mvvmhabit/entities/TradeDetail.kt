/*
 * Immutable trade record with value equality; amounts mix Double and String fields, and direction
 * and type are plain Int codes.
 */
package com.priretia.mvvmhabit.entities

data class TradeDetail(
    val amount: Double,
    val dealAmount: String,
    val dealTime: String,
    val orderNo: String,
    val procedureFee: Double,
    val direction: Int,
    val fee: String,
    val type: Int
)
