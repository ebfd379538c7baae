/*
 * Serializable value holder of four required non-null strings, compared by value.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class CenterMsgComment(val comment_id: String, val body: String,val pid:String,val reply_id:String) : Serializable
