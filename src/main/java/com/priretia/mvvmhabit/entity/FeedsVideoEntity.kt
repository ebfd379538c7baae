/*
 * Serializable resource and cover strings, nested as FeedsEntity's video field.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class FeedsVideoEntity(
    val resource: String,
    val cover: String
) : Serializable
