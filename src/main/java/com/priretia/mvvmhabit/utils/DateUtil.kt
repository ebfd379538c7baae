/*
 * Shared "MM/dd HH:mm:ss" formatter in the default time zone.
 */
package com.priretia.mvvmhabit.utils

import android.annotation.SuppressLint

import java.text.SimpleDateFormat

@SuppressLint("SimpleDateFormat")
val HourMinuteSecondFormat = SimpleDateFormat("MM/dd HH:mm:ss")
