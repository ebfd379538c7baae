package com.priretia.main.data.entity

//{"secretKey":"<SECRET_KEY>","googleAuthQRCodeData":"base64Code"}
data class GoogleCodeEntity(
    val secretKey: String,
    val googleAuthQRCodeData: String
)
