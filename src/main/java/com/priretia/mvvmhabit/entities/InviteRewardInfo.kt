/*
 * Invite reward settings passed between Android components as a Parcelable. The amount is written
 * as a Serializable and the three rates as strings. createFromParcel reads them back in the same
 * order, so null fields survive the round trip.
 */
package com.priretia.mvvmhabit.entities

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

/**
 * 邀请好友奖励模块
 */
data class InviteRewardInfo(
    var positionAmount: BigDecimal? = BigDecimal.ZERO,
    var baseRate: String? = "",
    var commissionRate: String? = null,        //推荐人返佣百分比
    var commissionInviteesRate: String? = null //被邀请人手续费折扣百分比
) : Parcelable {

    /**
     * Write order must match the read order in createFromParcel; reordering either side would mix
     * up the values read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(positionAmount)
        parcel.writeString(baseRate)
        parcel.writeString(commissionRate)
        parcel.writeString(commissionInviteesRate)
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires a static CREATOR, which the named companion object supplies; the cast
     * keeps a null amount as null.
     */
    companion object CREATOR : Parcelable.Creator<InviteRewardInfo> {
        override fun createFromParcel(parcel: Parcel): InviteRewardInfo {
            return InviteRewardInfo(
                (parcel.readSerializable() as BigDecimal?),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<InviteRewardInfo?> {
            return arrayOfNulls(size)
        }
    }


}
