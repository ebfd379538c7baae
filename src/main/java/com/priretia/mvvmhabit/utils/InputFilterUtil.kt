/*
 * Formats price and amount strings by truncating them to per-coin-market precision. The precision
 * comes from a stored JSON config list that is parsed again on every lookup, and the file also
 * holds the numeric-pattern checks used to decide which values are rescaled.
 */
package com.priretia.mvvmhabit.utils

import com.blankj.utilcode.util.GsonUtils
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.regex.Pattern

/**
 * The pattern allows zero digits, so an empty string also returns true.
 */
fun isNumeric(str: String): Boolean {
    val pattern = Pattern.compile("[0-9]*")
    return pattern.matcher(str).matches()
}

const val MARKET_CONFIG = "market_config"

/**
 * Matches either an optionally negative decimal like "-3.5", or an optionally signed number with
 * optional fraction and up to two exponent digits, like "1." or "2e10". ".5" does not match.
 */
val pattern =
    "(^(-?\\d+)(\\.\\d+)?$)|([+-]?[\\d]+([\\.][\\d]*)?([Ee][+-]?[0-9]{0,2})?$)"
const val COIN_MARKET_INPUT_CONFIG_KEY = "coin_market_input_config_key"

/**
 * 价格格式化
 * @param coinMarket 币种
 * @param value 要格式化的数据
 */
fun formatPrice(coinMarket: String?, value: String?): String? {
    if (coinMarket.isNullOrEmpty()) {
        return value ?: "--"
    }
    if (value.isNullOrEmpty()) {
        return "--"
    }
    var result = value
    // Only matching values are rescaled; others are returned as given. DOWN truncates, so
    // "1.23456" with pricePrecision 2 becomes "1.23".
    if (Pattern.matches(pattern, value)) {
        val config = chooseConfig(coinMarket)
        // Exponent input is expanded: "1e3" with the default scale of 4 gives "1000.0000".
        result = BigDecimal(value).setScale(config?.pricePrecision ?: 4, RoundingMode.DOWN)
            .toPlainString()
    }
    return result
}

fun isFloatingPointType(value: String?): Boolean {
    return Pattern.matches(pattern, value)
}

/**
 * 数量格式化
 * @param coinMarket 币种
 * @param value 要格式化的数据
 */
fun formatAmount(coinMarket: String?, value: String?): String? {
    if (coinMarket.isNullOrEmpty()) {
        return value ?: "0"
    }
    if (value.isNullOrEmpty()) {
        return "0"
    }
    var result = value
    if (Pattern.matches(pattern, value)) {
        val config = chooseConfig(coinMarket)
        result = BigDecimal(value).setScale(config?.amountPrecision ?: 4, RoundingMode.DOWN)
            .toPlainString()
    }
    return result
}

/**
 * 数量格式化
 * @param coinMarket 币种如：BTC/USDT
 * @param value 要格式化的数据
 * @param isStripZero 内部做了 .stripTrailingZeros() 操作。布尔类型，true 则 去除尾部的 0
 * @param scale, 精度映射值，为空时读取后台配置，后台没有配置则默认为 4；不为空时固定为 2
 */
fun formatAmount(
    coinMarket: String?,
    value: String?,
    isStripZero: Boolean = false,
    scale: Int? = null,
): String? {
    if (coinMarket.isNullOrEmpty()) {
        return value ?: "0"
    }
    if (value.isNullOrEmpty()) {
        return "0"
    }
    var result = value
    if (Pattern.matches(pattern, value)) {
        val config = chooseConfig(coinMarket)
        val decimal = BigDecimal(value).setScale(
            // 未传入精度的话，就读取后台配置的精度，后台没有配置则默认保留 4 位小数
            // 有传入精度的话，就全部为 2
            if (scale != null) {
                2
            } else {
                config?.amountPrecision ?: 4
            },
            RoundingMode.DOWN
        ).run {
            // 是否移除结尾的 0
            if (isStripZero) {
                // toPlainString afterwards keeps "100.00" as "100" rather than the "1E+2" that
                // stripTrailingZeros alone would print.
                stripTrailingZeros()
            } else {
                this
            }
        }

       result=decimal.toPlainString()
    }else{
        // Values that fail the pattern but are stripped still go through BigDecimal when they are
        // numbers, such as ".50"; any other text is returned unchanged.
        result= if (isStripZero) {
            value.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString() ?: value
        } else {
            value
        }
    }
    return result
}

/**
 * A missing stored string or a Gson parse failure both yield an empty list, which makes
 * chooseConfig return null.
 */
private fun getConfigList(): List<CoinMarketInputConfig> {
    var list: List<CoinMarketInputConfig>? = null
    val configString = getString(COIN_MARKET_INPUT_CONFIG_KEY)
    if (configString != null) {
        try {
            list = GsonUtils.fromJson(
                configString,
                GsonUtils.getListType(CoinMarketInputConfig::class.java)
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    return list ?: arrayListOf()
}

/**
 * When several entries share a coinMarket, the first in stored order wins.
 */
fun chooseConfig(coinMarket: String?): CoinMarketInputConfig? {
    val list = getConfigList().filter {
        it.coinMarket == coinMarket
    }
    if (list.isNotEmpty()) {
        return list[0]
    }
    return null
}
