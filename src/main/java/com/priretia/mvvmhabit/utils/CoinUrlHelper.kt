/*
 * Builds an image URL from baseUrl, the coin name and ".png".
 */
package com.priretia.mvvmhabit.utils

object CoinUrlHelper {
    // 基础 URL
    const val baseUrl = "https://coin-img.example/img/"

    fun getCoinUrl(coinName: String): String {
        return  baseUrl + coinName + ".png"
    }
}
