package com.priretia.main.data.entity.request

/**
 * Names the action a Google verification code is requested for.
 */
enum class GoogleVerifyType {
    WITHDRAW,//digital提現
    FIAT_DEAL,//fiat交易
    CHANGE_FUND_PASSWORD//發起改變fund password


}
