/*
 * Parses decimal strings into BigDecimal, returning zero for null, empty or "." input instead of
 * throwing.
 */
package com.priretia.main.units

import java.math.BigDecimal

/**
 * 转出手续费转化BigDecimal
 */
fun tranOutFeeFormat(fee: String?, amount: String?): BigDecimal {
    if (fee.isNullOrEmpty() || fee == ".") {
        return BigDecimal(0)
    }
    // A fee with no "%" is a fixed amount and is returned as it is.
    if (!fee.contains("%")) {
        return BigDecimal(fee)
    }
    if (amount.isNullOrEmpty() || amount == ".") {
        return BigDecimal(0)
    }
    // Example: fee "0.5%" and amount "200" give 0.5 / 100 = 0.005, and 200 × 0.005 = 1.000.
    val transFee = fee.substring(0, fee.length - 1).toBigDecimal()
    val ratio = transFee.divide(BigDecimal.valueOf(100))
    return BigDecimal(amount).multiply(ratio) ?: BigDecimal(0)
}

/**
 * 两数相乘
 */
fun multiplyOperator(value1: String?, value2: String?): BigDecimal {
    if (value1.isNullOrEmpty() || value2.isNullOrEmpty() || value1 == "." || value2 == ".") {
        return BigDecimal(0)
    }
    val temp0 = BigDecimal(value1)
    val temp1 = BigDecimal(value2)
    return temp0.multiply(temp1)
}
