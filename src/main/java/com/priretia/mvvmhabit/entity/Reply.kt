/*
 * Serializable reply record; has_like and like_count are mutable, so changing them alters equality
 * and hashCode.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class Reply(
    val comment_id: String,
    val body: String,
    val reply_user_id: String,
    val reply_user: ReplyUser,
    val user: ReplyUser,
    val created_at: String,
    val created_time: Long,
    var has_like: Boolean,
    val is_me_create: Boolean,
    var like_count: Int
) : Serializable
