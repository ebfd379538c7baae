/*
 * Holds a game's title, cover, timing and mode values as a Java-serializable data class.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

/**
 * All properties are non-null vals, so use copy to make a changed instance.
 */
data class GameContent (
    val title: String,
    val time: Long,
    val step: Int,
    val cover: String,
    val cover_url: String,
    val opening: String,
    val start_time: Long,
    val review_id: String,
    val game_id: String,
    val game_mode: Int,
    val game_type: Int
) : Serializable
