/*
 * Groups a user's info with the last login time and token.
 */
package com.priretia.mvvmhabit.entity

/**
 * All three properties are var, so they can be updated in place.
 */
data class LocalUserInfoEntity(var userInfo: UserInfoEntity, var lastLoginTime: Long, var lastToken: String)
