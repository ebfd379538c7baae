/*
 * Carries a single success flag as an immutable data class.
 */
package com.priretia.mvvmhabit.entity

data class LoginByQQMessage (
        val success: Boolean)
