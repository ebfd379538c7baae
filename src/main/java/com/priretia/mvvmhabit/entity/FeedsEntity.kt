/*
 * Holds one feed post as a Serializable data class nesting video, user, topic and game objects.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

/**
 * Only like_count and has_liked are var, so those two can change in place after construction.
 */
data class FeedsEntity(
    val feed_id: String,
    val feed_title: String,
    val feed_content: String,
    val topic_id: String,
    var like_count: Int,
    val feed_view_count: String,
    val feed_comment_count: String,
    val audit_status: String,
    val images: List<String>,
    val video: FeedsVideoEntity,
    val created_at: String,
    val user: ReplyUser,
    val topic: TopicCategoryEntity,
    var has_liked: Boolean,
    val is_friend: Boolean,
    val friend_type: Int,

    val content_type: String,
    val created_time: Long,
    val image_cover: String,
    val game_content: GameContent,
    val is_me_create: Boolean
) : Serializable
