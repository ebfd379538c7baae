/*
 * Holds the target a system message links to, as non-null strings.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class SysMsgResource(
    val type: String,
    val notice_id: String,
    val id: String,
    val link_type: String,
    val link_value: String
) : Serializable
