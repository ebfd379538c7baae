/*
 * Holds a page of reward records, each with a coin, an amount text, a creation time, plan names
 * per language and a friend uid. SP_USER_LANG selects the plan name to show. createTime is read in
 * the UTC0 zone and reformatted into the device's default zone each time it is asked for.
 */
package com.priretia.mvvmhabit.entities

import com.blankj.utilcode.util.LogUtils

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.TimeZone

import me.goldze.mvvmhabit.utils.SPUtils

class HdaoRewardContent {
    var records: ArrayList<HdaoRewardEntity>? = null

    class HdaoRewardEntity {
        var coinName: String? = null
        var amountString: String? = ""
        var createTime: String? = ""
        var incentivePlanName: String? = null
        var incentivePlanNameEn: String? = null
        var incentivePlanNameHk: String? = null
        var friendUid: String? = null

        /**
         * 0 picks incentivePlanName, 2 picks incentivePlanNameHk, and any other value picks
         * incentivePlanNameEn.
         */
        fun getIncentivePlanTitle(): String? {
            return when (SPUtils.getInstance().getInt("SP_USER_LANG")) {
                0 -> incentivePlanName
                2 -> incentivePlanNameHk
                else -> incentivePlanNameEn
            }
        }

        /**
         * Not cached. Empty, null or unparsable createTime returns "" rather than throwing.
         */
        fun getCreateTimeString(): String {
            if (createTime != null && createTime!!.isEmpty()) {
                return ""
            }
            try {
                var simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                simpleDateFormat.timeZone = TimeZone.getTimeZone("UTC0")
                val createTimStamp = simpleDateFormat.parse(createTime).time
                LogUtils.e("createTime $createTime  createTimStamp= $createTimStamp")
                simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                simpleDateFormat.timeZone = TimeZone.getDefault()
                return simpleDateFormat.format(createTimStamp)
            } catch (e: Exception) {
                return ""
            }
        }
    }
}
