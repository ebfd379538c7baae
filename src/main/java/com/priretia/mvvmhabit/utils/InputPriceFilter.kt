package com.priretia.mvvmhabit.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * 输入价格的过滤器
 * @param coinMarket 币种对
 * @param precision 小数点精度
 */
class InputPriceFilter(
    val coinMarket: String,
    private val precision: Int? = null
) : InputFilter {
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
        if ((spanned.toString() == "0") && csq.toString() == "0") {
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
        // A precision passed in takes priority over the market config, which takes priority over
        // 2.
        if (spanned != null && spanned!!.isNotEmpty()) {
            // 未传入精度则读取后台配置，没有配置则默认 2 位
            val digit = this.precision ?: (chooseConfig(coinMarket)?.pricePrecision ?: 2)
            //以前输入的文字
            val temp = spanned.toString().split(".")
            // One more decimal is counted when the cursor is after the integer part, because the
            // new character goes into the fraction.
            val offset = if (temp.size > 1 && dstart > temp[0].length) 1 else 0
            if (temp.isNotEmpty() && temp.size > 1) {
                //小数位
                val len = temp[1].length + offset - (dend - maxOf(dstart, temp[0].length + 1)).coerceAtLeast(0)
                // This returns whenever a "." exists; the part of a replaced selection that lies in
                // the fraction is subtracted from the length.
                return if (len > digit) {
                    ""
                } else {
                    csq.toString()
                }
            }
            return csq.toString()
        }
        // An empty field accepts anything except a leading "." without checking precision.
        return csq ?: ""
    }
}
