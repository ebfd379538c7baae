/*
 * Page of invite reward edit records, each holding the updated rate strings and the edit time;
 * records stays null until assigned.
 */
package com.priretia.mvvmhabit.entities

class InviteRewardEditRecordContent {

    /**
     * 编辑记录集合
     */
    var records: List<InviteRewardEditRecord>? = null

    class InviteRewardEditRecord {
        /**
         * 经纪人返佣
         */
        var updateCommissionRate: String? = null

        /**
         * 被邀请人手续费折扣
         */
        var updateCommissionInviteesRate: String? = null

        /**
         * 编辑时间
         */
        var createTime: String? = null
    }
}
