/*
 * Holds one message record as an immutable value; every field defaults to null except msgType,
 * isRead and sendTime, which callers must always supply.
 */
package com.priretia.mvvmhabit.entity

data class MessageEntity(
    val id: String? = null,
    val seqId: String? = null,
    val mainId: String? = null,
    val subId: String? = null,
    val senderId: String? = null,
    val msgType: Int,
    val content: String? = null,
    val isRead: Int,
    val msgKey: String? = null,
    val sendTime: Long,
    val gmtCreate: String? = null,
    val gmtModified: String? = null,
    val senderUserId: String? = null,
    val senderNickName: String? = null,
    val senderAvatar: String? = null
)
