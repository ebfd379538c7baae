/*
 * Invite record page: commission sum, invitee count, record total and a list of invitees, each
 * with uid, commission and register time as strings.
 */
package com.priretia.mvvmhabit.entities

class InviteRecordContent {

    var commissionSum: String? = null

    /**
     * 推荐好友总数量
     */
    var inviterNumber: Int = 0
    var total: Int = 0
    var inviteDetailVos: List<InviteRecordEntity>? = null

    class InviteRecordEntity {
        /**
         * 用户ID
         */
        var uid: String? = ""

        /**
         * 推荐人经纪佣金
         */
        var commission: String? = ""

        /**
         * 注册时间
         */
        var registerTime: String? = ""
    }
}
