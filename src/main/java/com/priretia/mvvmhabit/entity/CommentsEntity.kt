/*
 * Holds one comment with its author, replies, timestamps and like state; only has_like and
 * like_count are mutable.
 */
package com.priretia.mvvmhabit.entity

data class CommentsEntity(
    val comment_id: String,
    val body: String,
    val user: ReplyUser,
    val replys: List<Reply>,
    val created_at: String,
    var has_like: Boolean,
    var like_count: Int,
    val is_me_create: Boolean,
    val created_time: Long
)
