/*
 * Holds a page of activity reward records, each carrying reward amounts, plan names per language
 * and start and end times as text. Each record converts its time text, read in the UTC0 zone, into
 * display text in the device's default zone and caches it. It also converts that text into epoch
 * seconds, recomputed on every call. The language stored under SP_USER_LANG picks which plan name
 * is shown. Parse failures never throw: they become an empty string or zero.
 */
package com.priretia.mvvmhabit.entities

import com.blankj.utilcode.util.LogUtils

import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.TimeZone

import me.goldze.mvvmhabit.utils.SPUtils

class HdaoActivitiesRewardContent {
    var records: ArrayList<HdaoActivitiesRewardEntity>? = null

    /**
     * One activity record; every converter below reads startTime and endTime with the pattern
     * yyyy-MM-dd HH:mm:ss in the UTC0 zone.
     */
    class HdaoActivitiesRewardEntity {
        var userRewardAmount: BigDecimal? = null
        var inviterRewardAmount: BigDecimal? = null
        var rewardCoinName: String? = null
        var remarkEn: String? = null
        var remarkCn: String? = null
        var remarkHk: String? = null
        var startTime: String? = null
        var endTime: String? = null
        var runningStatus = 0        //活动状态
        var userComplianceStatus = 0 //参与用户达标状态
        var inviteeSuccessNum = 0    //邀请好友数量
        var userRewardAmountString: String? = null
        var inviterRewardAmountString: String? = null
        var countDownContent: String? = null
        var startLeftTime = 0 //开始倒计时
        var endLeftTime = 0 //结束倒计时

        var incentiveName: String? = null
        var incentiveNameEn: String? = null
        var incentiveNameHk: String? = null

        /**
         * Reads SP_USER_LANG on every access: 0 picks incentiveName, 2 picks incentiveNameHk, and
         * any other value picks incentiveNameEn.
         */
        val incentivePlanTitle: String?
            get() {
                return when (SPUtils.getInstance().getInt("SP_USER_LANG")) {
                    0 -> incentiveName
                    2 -> incentiveNameHk
                    else -> incentiveNameEn
                }
            }

        /**
         * Replaces the cached display text; passing null makes the next getStartTimeValue call
         * parse startTime again.
         */
        fun setStartTimeValue(startTimeValue: String?) {
            this.startTimeValue = startTimeValue
        }

        /**
         * Computes the display text only while startTimeValue is null and returns the cached value
         * afterwards, so later changes to startTime are not shown until the cache is cleared.
         */
        fun getStartTimeValue(): String {
            if (startTimeValue == null) {
                // An empty startTime still reaches the try block, where parsing fails and the
                // catch stores "" anyway. A null startTime fails the same way, so the non-null
                // return below always holds.
                if (startTime != null && startTime!!.isEmpty()) {
                    startTimeValue = ""
                }
                try {
                    val from = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    from.timeZone = TimeZone.getTimeZone("UTC0")
                    val endTimeStringStamp = from.parse(startTime).time
                    LogUtils.e("endTimeString $startTime  endTimeStringStamp= $endTimeStringStamp")
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    // The instant is reformatted in the device zone, so 00:30:00 in UTC shows as
                    // 08:30:00 on a device whose default zone is UTC+8.
                    simpleDateFormat.timeZone = TimeZone.getDefault()
                    startTimeValue = simpleDateFormat.format(endTimeStringStamp)
                } catch (e: Exception) {
                    startTimeValue = ""
                }
            }
            return startTimeValue!!
        }

        fun setEndTimeValue(endTimeValue: String?) {
            this.endTimeValue = endTimeValue
        }

        /**
         * Same steps as getStartTimeValue, applied to endTime and cached in endTimeValue; an
         * empty, null or unparsable endTime yields "".
         */
        fun getEndTimeValue(): String {
            if (endTimeValue == null) {
                if (endTime != null && endTime!!.isEmpty()) {
                    endTimeValue = ""
                }
                try {
                    val from = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    from.timeZone = TimeZone.getTimeZone("UTC0")
                    val endTimeStringStamp = from.parse(endTime).time
                    LogUtils.e("endTimeString $endTime  endTimeStringStamp= $endTimeStringStamp")
                    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    simpleDateFormat.timeZone = TimeZone.getDefault()
                    endTimeValue = simpleDateFormat.format(endTimeStringStamp)
                } catch (e: Exception) {
                    endTimeValue = ""
                }
            }
            return endTimeValue!!
        }

        /**
         * 结束时间戳 （单位：s）
         */
        fun getEndStamp(): Long {
            // Nothing is cached, so every call parses endTime again; empty, null or unparsable
            // text returns 0 instead of throwing.
            if (endTime != null && endTime!!.isEmpty()) {
                return 0
            }
            try {
                val from = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                from.timeZone = TimeZone.getTimeZone("UTC0")

                // Integer division truncates, so 1,999 ms past a whole second still gives that
                // second.
                val endStamp = from.parse(endTime).time / 1000
                LogUtils.e("endTime = $endTime endStamp = $endStamp")

                return endStamp
            } catch (e: Exception) {
                return 0
            }
        }

        /**
         * Start counterpart of getEndStamp: seconds since the epoch taken from startTime, or 0
         * when it is empty, null or unparsable.
         */
        fun getStartStamp(): Long {
            if (startTime != null && startTime!!.isEmpty()) {
                return 0
            }
            try {
                val from = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                from.timeZone = TimeZone.getTimeZone("UTC0")


                val startStamp = from.parse(startTime).time / 1000
                LogUtils.e(" startTime = $startTime startStamp = $startStamp")

                return startStamp
            } catch (e: Exception) {
                return 0
            }
        }

        /**
         * Cache for getStartTimeValue; null means not yet computed, while "" records an earlier
         * empty or failed parse.
         */
        private var startTimeValue: String? = null

        /**
         * Cache for getEndTimeValue, with the same null and "" meanings as startTimeValue.
         */
        private var endTimeValue: String? = null

    }
}
