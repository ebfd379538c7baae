/*
 * Wraps one string payload as a message value.
 */
package com.priretia.mvvmhabit.entity

data class UnityAouteMessage(
    val data: String
)
