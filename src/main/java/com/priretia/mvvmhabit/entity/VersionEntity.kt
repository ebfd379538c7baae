/*
 * Serializable record of an app version update: name, number, force flag, download and jump URLs,
 * description.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class VersionEntity(val version_name:String,
    val version_number :String,
    val is_force_update:Int, //(0:不强制更新 1:强制更新)
    val download_url:String, //下载地址
    val jump_link:String, //跳转访问包含更新参数的url进行更新
    val update_desc :String //更新描述
):Serializable{
}
