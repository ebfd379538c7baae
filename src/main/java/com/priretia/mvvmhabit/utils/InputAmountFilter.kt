/*
 * Filters keystrokes in an amount field. It returns "" to drop input that breaks the number
 * format, or that would give more decimals than the coin market's configured amountPrecision, and
 * returns the typed text otherwise.
 */
package com.priretia.mvvmhabit.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 输入金额的过滤器
 * @param  coinMarket 币种对
 */
class InputAmountFilter(val coinMarket: String?) : InputFilter {

    override fun filter(
        csq: CharSequence?,
        start: Int,
        end: Int,
        spanned: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        //删除
        if (csq != null && csq.length == 0) {
            return ""
        }
        // 0、0 相加结果还是0，不允许
        if (spanned.toString() == "0" && csq.toString() == "0") {
            return ""
        }
        //不输入小数
        if ((spanned.toString() == "0") && csq.toString() != ".") {
            return ""
        }
        // 不允许以.开头
        if (spanned.toString().isEmpty() && csq.toString() == ".") {
            return ""
        }
        if (spanned != null && spanned!!.isNotEmpty()) {
            val config = chooseConfig(coinMarket)
            //以前输入的文字
            val temp = spanned.toString().split(".")
            // Typing after the dot adds one digit. For "12.34" with dstart 3 (past "12"), offset
            // is 1, so len = 2 + 1 = 3.
            val offset =
                if (temp.size > 1 && dstart > temp[0].length) {
                    1
                } else {
                    0
                }
            if (temp.isNotEmpty() && temp.size > 1) {
                //小数位
                val len = temp[1].length + offset
                // Without a matching config the limit is 0, so a digit typed after an existing dot
                // is rejected.
                if (len > ((config?.amountPrecision) ?: 0)) {
                    return ""
                }
            }
            return csq.toString()
        }
        return csq ?: ""
    }
}
