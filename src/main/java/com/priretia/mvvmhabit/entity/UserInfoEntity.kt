/*
 * Holds a user's profile and account record as a Java-serializable value; avatar, email and phone
 * are optional and default to null.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

/**
 * Only imId, regTime and lastLoginTime are var and can be reassigned after construction.
 */
data class UserInfoEntity(
        val accountStatus: Int,
        val accountType: Int,
        val appUserID: String,
        val avatar: String?=null,
        val birthday: String,
        val city: String,
        val country: String,
        val email: String?=null,
        val expireTimestamp: Long,
        val nickName: String,
        val phone: String?=null,
        val profileSignature: String,
        val province: String,
        val sex: Int,
        val unionUserID: String,
        var imId: String,
        var regTime: Long,
        var lastLoginTime: Long): Serializable
