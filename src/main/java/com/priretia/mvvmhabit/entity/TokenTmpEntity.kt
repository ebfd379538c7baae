/*
 * Holds a temporary login result with profile fields and an optional nested TokenEntity session.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class TokenTmpEntity(
    val tmpToken: String? = null,
    val avatar: String? = null,
    val loginType: Int? = null,
    val nickName: String? = null,//昵称

    val tokenType: Int? = null,
    val sessionResponseDTO: TokenEntity? = null
) : Serializable
