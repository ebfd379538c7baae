/*
 * Holds one system message as immutable values.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

/**
 * Java serialization works because the nested SysMsgResource is Serializable too.
 */
data class SysMsgEntity(
    val word: String,
    val title: String,
    val type: String,
    val content: String,
    val subject: String,
    val state: String,
    val created_at: String,
    val created_time: Long,
    val resource: SysMsgResource
) : Serializable
