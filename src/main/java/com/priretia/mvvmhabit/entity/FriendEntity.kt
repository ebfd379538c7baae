/*
 * Immutable record that joins a relation's fields (ids, type, apply message, times) with a
 * profile's fields (nickname, avatar, location, age, online status), and can be Java-serialized.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

/**
 * Every property is a required val except logOff, which defaults to 0 and can be changed later.
 */
data class FriendEntity (
    val id : String,
    val mainId : String,
    val subId : String,
    val type : String,
    val applyMsg : String,
    val relationTime : String,
    val toppingTime : String,
    val gmtCreate : String,
    val gmtModified : String,

    val userId : String,
    val nickName : String,
    val avatar : String,
    val sex : Int,
    val province : String,
    val city : String,
    val age : Int,
    val onLineStatus : Int,
    var logOff : Int = 0
) : Serializable
