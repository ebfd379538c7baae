/*
 * Holds one topic record, including nested category and creator objects, as a Java-serializable
 * value; those nested objects must also be serializable when present.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

/**
 * Only topic_id is non-null, and counts are kept as strings.
 */
data class TopicEntity(
    val topic_id: String,
    val name: String?,
    val logo: String?,
    val category: TopicCategoryEntity?,
    val creator: CreatorEntity?,
    val desc: String?,
    val status: String?,
    val creator_user_id: String?,
    val feeds_count: String?,
    val followers_count: String?,
    val has_followed: Boolean?,
    val all_feeds_likes_count: String?,
    val is_official: String?,
    val is_me_create: Boolean?,
    val created_time: Long?,
) : Serializable
