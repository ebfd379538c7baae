/*
 * Bundles the base URLs and login and OTA settings, with every default taken from AppApplication.
 * The create function derives a configuration from a short host string. It overrides only web,
 * endpoint and websocket, and the other six fields keep their defaults.
 */
package com.priretia.mvvmhabit.game

import com.priretia.mvvmhabit.app.AppApplication

data class Environment(
    val web: String = AppApplication.URL_WEB,
    val endpoint: String = AppApplication.URL_ENDPOINT,
    val endpoint2: String = AppApplication.URL_ENDPOINT2,
    val websocket: String = AppApplication.URL_WEBSOCKET,
    val grpc: String = AppApplication.URL_GRPC,
    val env: String = AppApplication.URL_ENV,
    val loginType: String = AppApplication.LOGIN_TYPE,
    val otaUrl: String = AppApplication.OTA_URL,
    val otaUpdateUrl: String = AppApplication.OTA_UPDATE_URL
) {

    companion object {

        const val dev = "devbox.sampledev.example"
        const val pre = "app-uat.samplestage.example"
        const val release = "www.releasehost.example"
        const val test = "app-test.samplestage.example"

        @JvmStatic
        fun create(shortUrl: String = ""): Environment {
            // An empty shortUrl yields the all-default configuration.
            val baseUrl = if (shortUrl.isEmpty()) {
                Environment()
            } else {
                Environment(
                    web = if (shortUrl.contains("-test.samplestage")) "https://h5-test.samplestage.example/"
                    else if (shortUrl.contains("-uat.samplestage")) "https://h5-uat.samplestage.example/"
                    else if (shortUrl.contains("192.168.0.241")) "http://${shortUrl}/"
                    else "https://www.${shortUrl}/",
                    endpoint = if (shortUrl.contains("samplestage")) "https://${shortUrl}/"
                    else if (shortUrl.contains("192.168.0.241")) "http://${shortUrl}/"
                    else "https://www.${shortUrl}/",
                    websocket = if (shortUrl.contains("samplestage")) "wss://${shortUrl}/ws/zh_cn/"
                    else if (shortUrl.contains("192.168.0.241")) "ws://${shortUrl}/ws/zh_cn/"
                    else "wss://www.${shortUrl}/ws/zh_cn/"
                )
            }

            return baseUrl
        }
    }
}
