/*
 * Holds one app entry's name, URL, icons, key and login status, with empty-string and zero
 * defaults, and makes it Parcelable. Writing and reading a parcel are paired through a single int
 * marker, so an instance passed through a parcel arrives with default values only.
 */
package com.priretia.main.entity

import android.os.Parcel
import android.os.Parcelable

class AdEntity : Parcelable {
    // 应用名称
    var appName = ""

    var appUrl = ""

    // 应用icon
    var appIcon = ""

    // 应用icon icon_black
    var appBlackIcon = ""

    var appKey = ""

    var loginStatus = 0
    override fun toString(): String {
        return "AdEntity(" +
                "appName='" + appName + '\'' +
                ", appUrl='" + appUrl + '\'' +
                ", appIcon='" + appIcon + '\'' +
                ", appBlackIcon='" + appBlackIcon + '\'' +
                ", appKey='" + appKey + '\'' +
                ", loginStatus=" + loginStatus +
                ')'
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Only a marker is written; the properties are not carried through the parcel
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    constructor() {}

    companion object CREATOR : Parcelable.Creator<AdEntity> {
        override fun createFromParcel(parcel: Parcel): AdEntity {
            // Reads the marker so the parcel position stays in step with writeToParcel, then
            // returns a default instance.
            parcel.readInt()
            return AdEntity()
        }

        override fun newArray(size: Int): Array<AdEntity?> {
            return arrayOfNulls(size)
        }
    }

}
