package com.priretia.mvvmhabit.entity

import java.io.Serializable

/**
 * "created_time": 1520348770,
"quote": {},
"comment": {},
"sender": {},
"feed": {}

"has_read": 0,
"created_at": "2015-07-27 16:39:18",
"user": {}
 */
data class CenterMsgEntity(val sender:ReplyUser?, val comment: CenterMsgComment,val feed: FeedsEntity?, val quote: Reply?,val user:ReplyUser?,val has_read:String,val created_at: String,val created_time:Long) : Serializable
