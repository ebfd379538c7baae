/*
 * Holds session token data; every field is nullable and defaults to null.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class TokenEntity(
    val expireTimestamp: Long? = null,
    val hasPassword: Int? = null,
    val isNewUser: Int? = null,
    val token: String? = null
) : Serializable
