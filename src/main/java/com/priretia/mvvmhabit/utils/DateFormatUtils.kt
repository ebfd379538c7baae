/*
 * Converts between date strings, timestamps and relative-time labels with SimpleDateFormat, in the
 * default time zone unless a zone ID is passed. The un-suffixed helpers work in seconds and the
 * "2" variants in milliseconds. The parse helpers swallow exceptions and return 0, while the
 * format helpers let them escape.
 */
package com.priretia.mvvmhabit.utils

import android.annotation.SuppressLint
import android.content.Context

import com.priretia.mvvmhabit.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * 字符时间转时间戳 单位s
 * strDate：时间字符串
 * pattern：字符串对应格式
 */
fun strDate2Timestamp(strDate: String?, pattern: String? = "yyyy年MM月dd日"): Long {
    // Truncates to seconds, so a parse landing at 1999 ms gives 1. An empty string, or any
    // exception such as text that does not match the pattern, leaves 0.
    var date = 0L
    try {
        if (strDate != null && strDate.isEmpty()) {
            return 0L
        }
        date = SimpleDateFormat(pattern).parse(strDate).time / 1000
    } catch (ig: Exception) {
    }
    return date
}

/**
 * 字符时间转时间戳 单位ms
 * strDate：时间字符串
 * pattern：字符串对应格式
 */
fun strDate2Timestamp2(strDate: String?, pattern: String? = "yyyy年MM月dd日"): Long {
    // Same as strDate2Timestamp, but keeps milliseconds, so 1999 stays 1999.
    var date = 0L
    try {
        if (strDate != null && strDate.isEmpty()) {
            return 0L
        }
        date = SimpleDateFormat(pattern).parse(strDate).time
    } catch (ig: Exception) {
    }
    return date
}

/**
 * 时间戳转字符串
 * @param pattern：转换成字符时间的格式 默认转为yyyy-MM-dd
 */

fun dateFormat(timestamp: Long, pattern: String? = "yyyy-MM-dd"): String {
    val format = SimpleDateFormat(pattern)
    // The input is in seconds: 90 becomes 90000 ms for Date.
    return format.format(Date(timestamp * 1000))
}

/**
 * 时间戳转字符串
 * @param pattern：转换成字符时间的格式 默认转为yyyy-MM-dd
 */

fun dateFormat2(timestamp: Long, pattern: String? = "yyyy-MM-dd"): String {
    val format = SimpleDateFormat(pattern)
    return format.format(Date(timestamp))
}

/**
 * Compares a millisecond time with now. On the same calendar day it gives an hours, minutes or
 * moment label. Otherwise it uses getTime, adding the year only when the years differ. Any
 * exception returns "".
 */
fun getTimeString(context : Context , mTime: Long): String {
    var dataString = ""
    try {
        val list =
            arrayOf("星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六")
        val mCalendar = Calendar.getInstance()
        val cDCalendar = Calendar.getInstance()
        cDCalendar.timeInMillis = mTime

        // 年是否相等
        val isSameColendarYear: Boolean =
            mCalendar.get(Calendar.YEAR) == cDCalendar.get(Calendar.YEAR)
        if (isSameColendarYear) {
            // 同年

            // 月是否相等
            val isSameCoLendarMonth: Boolean =
                mCalendar.get(Calendar.MONTH) == cDCalendar.get(Calendar.MONTH)
            if (isSameCoLendarMonth) {
                // 同月

                // 日是否相等
                val isSameColendarDay: Int =
                    mCalendar.get(Calendar.DATE) - cDCalendar.get(Calendar.DATE)
                if (isSameColendarDay == 0) {
                    // 同日
                    val isSameCoLendarMonth =
                        (mCalendar.timeInMillis - cDCalendar.timeInMillis) / (60 * 1000)
                    // Minutes truncate: 150 gives "2" plus the hour suffix, and 60 gives "60" plus
                    // the minute suffix. Zero or a negative value, such as a future time, gives
                    // the moment string.
                    dataString = if(isSameCoLendarMonth>60){
                        "${isSameCoLendarMonth /60}"+context.getString(R.string._hour_ago)
                    } else if (isSameCoLendarMonth > 0) {
                        // 大于一分钟
                        "${isSameCoLendarMonth}"+context.getString(R.string._minutes_ago)
                    } else {
                        // 小于一分钟
                        context.getString(R.string._moment_ago)
                    }
                } else {
                    // 不是同一天
                    dataString = getTime(mTime, "M-d HH:mm")
                }
            } else {
                // 不是同月
                dataString = getTime(mTime, "M-d HH:mm")
            }
        } else {
            // 不是同年
            dataString = getTime(mTime, "yyyy-M-d HH:mm")
        }
    } catch (e: Exception) {
    }
    return dataString
}

fun getTime(time: Long, pattern: String?): String {
    // Treats time as milliseconds and resolves to the Date overload.
    return dateFormat(Date(time), pattern)
}

fun dateFormat(date: Date?, pattern: String?): String {
    val format = SimpleDateFormat(pattern)
    return format.format(date)
}

@SuppressLint("SimpleDateFormat")
fun dateFormat(date: Date?, timeZone: String, pattern: String?): String {
    val format = SimpleDateFormat(pattern)
    // An unrecognized ID makes getTimeZone fall back to GMT.
    val timeZoneUTC = TimeZone.getTimeZone(timeZone)

    format.timeZone = timeZoneUTC

    return format.format(date)
}
