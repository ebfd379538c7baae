package com.priretia.mvvmhabit.entity

/**
 * The reply body of the pop-up announcement request; nothing reads its fields yet.
 */
class NoticeData
