/*
 * Carries only a success flag for a login outcome.
 */
package com.priretia.mvvmhabit.entity

data class LoginMessage(val success: Boolean)
