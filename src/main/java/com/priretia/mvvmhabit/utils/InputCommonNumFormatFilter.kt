/*
 * Filters keystrokes with the same zero and leading-dot rules as the amount filter. The decimal
 * limit comes only from the places constructor argument, with no coin-market lookup.
 */
package com.priretia.mvvmhabit.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * app 通用输入过滤，全部通过入参进行规则处理，不和币种产生耦合
 * @param places 小数点精度，默认 8 位
 */
class InputCommonNumFormatFilter(private val places: Int?) : InputFilter {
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
        if (spanned != null && spanned!!.isNotEmpty()) {
            //以前输入的文字
            val temp = spanned.toString().split(".")
            // Offset is 1 only when the text already has a dot and the insert point lies after the
            // integer part. For example, "5.1" with dstart 2 gives offset 1.
            val offset =
                if (temp.size > 1 && dstart > temp[0].length) {
                    1
                } else {
                    0
                }
            if (temp.isNotEmpty() && temp.size > 1) {
                //小数位
                val len = temp[1].length + offset
                // With places null the limit is 8. So "5.1234567" accepts one more decimal digit
                // (7 + 1 = 8) and rejects the next.
                if (len > (places ?: 8)) {
                    return ""
                }
            }
            return csq.toString()
        }
        return csq ?: ""
    }
}
