/*
 * Carries a login outcome flag together with a mutable code string.
 */
package com.priretia.mvvmhabit.entity

data class LoginByWechatMessage(val success: Boolean, var code: String)
