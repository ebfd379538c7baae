/*
 * Formats BigDecimal values with comma grouping and up to 2, 4 or 8 fraction digits, dropping
 * trailing zeros.
 */
package com.priretia.main.util

import java.math.BigDecimal
import java.text.DecimalFormat

fun format4BigDecimal(value: BigDecimal?): String {
    // Example: 1234567.123456 becomes "1,234,567.1235", because DecimalFormat rounds half-even.
    return if (value == null) "" else "${DecimalFormat("#,###.####").format(value)}"
}

fun format8BigDecimal(value: BigDecimal?): String {
    return if (value == null) "" else "${DecimalFormat("#,###.########").format(value)}"
}

@JvmOverloads
fun format8BigDecimalDef(value: BigDecimal?, defValue: String = "--"): String {
    // Null gives defValue, "--" unless another is passed.
    return value?.let { "${DecimalFormat("#,###.########").format(it)}" } ?: defValue
}

fun format2BigDecimal(value: BigDecimal?, withSplit: Boolean = false): String {
    return if (value == null) "" else {
        // Without withSplit there is no grouping, so 1234.5 becomes "1234.5".
        if (withSplit)
            "${DecimalFormat("#,###.##").format(value)}"
        else "${DecimalFormat("####.##").format(value)}"
    }
}
