/*
 * Generic message envelope around a nullable payload of type T; every field has a default, so it
 * can be built empty.
 */
package com.priretia.mvvmhabit.entity

data class WsBaseEntity <T>(
    val cmd:String? = null,
    val data:T? =null,
    val pushMessageType:Int = 0,
    val time:String? = null,
    val topic:String? = null,
    val responseCode:String? = null){

    companion object {
        const val SUCCESS = "1"
    }
}
