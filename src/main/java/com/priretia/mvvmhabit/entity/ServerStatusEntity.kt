/*
 * Serializable status record whose fields are all nullable and default to null, so any of them may
 * be absent.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class ServerStatusEntity (
    val isStopServer: Boolean? = null, //是否开启停服
    val startTime: Long? = null, //服务暂停时间戳
    val endTime: Long? = null, //服务结束时间戳
    val noticeTitle: String? = null, //停服标题
    val noticeContent: String? = null, //停服内容
    val stopServerId: Number? = null, //停服ID
    val dataReportType: Int? = null //埋点上传条件
): Serializable
