/*
 * Parcelable carrier for one logout flag, written as the int 1 or 0 and rebuilt by Creator, which
 * CREATOR exposes to the Android parcel framework.
 */
package com.priretia.mvvmhabit.entity.rxentity

import android.os.Parcel
import android.os.Parcelable

class ConfigDataEntity(
    var isLogOut: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isLogOut) 1 else 0)
    }

    class Creator : Parcelable.Creator<ConfigDataEntity> {
        /**
         * Any nonzero int reads back as true, matching the 1 written by writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = ConfigDataEntity(parcel.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<ConfigDataEntity>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConfigDataEntity> = Creator()
    }
}
