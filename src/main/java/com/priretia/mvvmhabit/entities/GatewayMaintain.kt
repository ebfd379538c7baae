/*
 * Immutable record grouping paired Cn/En titles and pictures for Android, iOS and PC with an app
 * type, global switch, id, modifier and Long timestamps.
 */
package com.priretia.mvvmhabit.entities

/**
 * Every property is non-null with no default, so all sixteen must be supplied, and equality or
 * copy compares all of them.
 */
data class GatewayMaintain(val androidPicCn: String,
                           val androidPicEn: String,
                           val appType: String,
                           val createTime: Long,
                           val gateEndTime: Long,
                           val gateStartTime: Long,
                           val globalSwitch: Boolean,
                           val id: Int,
                           val iosPicCn: String,
                           val iosPicEn: String,
                           val modifier: String,
                           val pcPicCn: String,
                           val pcPicEn: String,
                           val titleCn: String,
                           val titleEn: String,
                           val updateTime: Long
) {

}
