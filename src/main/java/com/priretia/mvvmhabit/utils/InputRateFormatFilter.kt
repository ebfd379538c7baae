/*
 * Limits typed input to a number from 0 to 100 with a capped count of decimal places. Android
 * calls filter on each edit: returning an empty string drops the typed text, and returning source
 * keeps it.
 */
package com.priretia.mvvmhabit.utils

import android.text.InputFilter
import android.text.Spanned
import java.math.BigDecimal

/**
 * A null places falls back to 8 decimal digits.
 */
class InputRateFormatFilter(private val places: Int?) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Blocks a second leading zero, so "00" cannot form.
        if (source?.isEmpty() == true || (dest.toString() == "0" && source.toString() == "0")) {
            return ""
        }
        if (!isNumeric(source.toString())) {
            if (source.toString() != ".") {
                return ""
            }
        }
        // After a lone "0" only the point may follow, so "0.5" passes and "05" does not.
        if (dest.toString() == "0" && source.toString() != ".") {
            return ""
        }
        if (dest.toString() == "100" && source.toString() != ".") {
            return ""
        }
        if (dest.toString().isEmpty() && source.toString() == ".") {
            return ""
        }
        if (dest != null) {
            if (dest.isNotEmpty()) {
                if (BigDecimal(dest.toString()) >= BigDecimal(100) && source.toString() == ".") {
                    return ""
                }
                // Treats the typed text as appended at the end. For example, dest "99" plus "9"
                // reads 999, which is above 100, so it is dropped.
                val candidate = "$dest$source".toBigDecimalOrNull() ?: return ""
                if (candidate > BigDecimal(100)) {
                    return ""
                }
                val dtArray = dest.toString().split(".")
                // True when the caret is past the integer part. For example, dest "12.34" with
                // places 2 and dstart 5 gives 2 + 1 = 3, which is above 2, so the digit is
                // dropped.
                val afterDot = (dtArray.size > 1 && dstart > dtArray[0].length)
                if (dtArray.isNotEmpty() && dtArray.size > 1) {
                    val d1 = dtArray[1] // 小数部分字符串
                    val length = d1.length + if (afterDot) 1 else 0
                    if (length > (places ?: 8)) {
                        return ""
                    }
                }
            } else {
                return source
            }
        }else{
            return source
        }

        return source.toString()
    }
}
