/*
 * Serializable wrapper for one optional token string, which is null when omitted.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class AuthTokenEntity(val authToken: String? = null) : Serializable
