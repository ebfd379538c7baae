/*
 * Serializable user record, which Reply needs because it nests two of them; canceled defaults to
 * false.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class ReplyUser(
    val user_id: String,
    val name: String,
    val avatar: String,
    val app_user_id: String,
    val canceled: Boolean = false
) : Serializable
