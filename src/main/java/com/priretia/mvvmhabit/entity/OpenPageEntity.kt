/*
 * Immutable value bundling a message, a ReplyUser and a type string.
 */
package com.priretia.mvvmhabit.entity

data class OpenPageEntity(
    val message: String,
    val user: ReplyUser,
    val type: String
)
