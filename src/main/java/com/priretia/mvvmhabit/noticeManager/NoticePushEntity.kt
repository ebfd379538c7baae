/*
 * Holds a nullable, mutable refresh flag and an id.
 */
package com.priretia.mvvmhabit.noticeManager

data class NoticePushEntity(
    var refreshData: Boolean?,
    var id: String?
)
