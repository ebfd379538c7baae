/*
 * Mutable holder for a nullable success flag and its message.
 */
package com.priretia.mvvmhabit.data

data class CheckVerifyEvent(var isSuccess: Boolean?, var msg: String?)
