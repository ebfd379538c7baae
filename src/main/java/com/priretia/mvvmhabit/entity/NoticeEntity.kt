/*
 * Holds one notice record; every property is mutable and has a default (null, zero or false), so
 * an empty instance can be built and filled in afterwards.
 */
package com.priretia.mvvmhabit.entity

data class NoticeEntity(
    var id: String? = null,
    var title: String? = null,
    var content: String? = null,
    var url: String? = null,
    var weight: Int = 0,
    var type: Int = 0,
    var currentDayFlag: Boolean = false,
    var white: Boolean = false,
    var createTime: String? = null,
    var updateTime: String? = null,
    var englishContent: String? = null,
    var englishTitle: String? = null,
    var notRequest: Boolean = false,
    var isInapp: Int = 0,
    var inAppPage: String? = null,
    var askLogin: Boolean = false
)
