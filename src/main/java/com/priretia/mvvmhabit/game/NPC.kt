package com.priretia.mvvmhabit.game

import com.priretia.mvvmhabit.app.AppApplication

/**
 * The app's settings as the screens read them: the environment built from AppApplication's
 * settings (AppApplication sets it again once it has read them) and the English agreement pages.
 */
object NPC {
    @JvmField
    var environment: Environment = Environment.create()

    /** "Phone" or "Email": which account the login screens ask for. */
    val LOGIN_TYPE: String get() = environment.loginType
    val ENV: String get() = environment.env
    val WS_URL: String get() = environment.websocket
    val CHANNEL_CODE: String get() = AppApplication.CHANNEL_ID

    const val USER_AGREEMENT_EN = "https://app.example/manage/protocol/WebUserProto_en.html"
    const val PRIVACY_POLICY_EN = "https://app.example/manage/protocol/WebPrivacyPolicy_en.html"
    const val THIRD_PARTY_EN = "https://app.example/manage/protocol/WebPermission_en.html"
    const val PROTECTION_CHILDREN_EN = "https://app.example/manage/protocol/WebChildren_en.html"
}
