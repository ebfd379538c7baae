/*
 * Holds a person's profile and location, with latitude and longitude kept as strings; Serializable
 * allows Java object serialization.
 */
package com.priretia.mvvmhabit.entity

import java.io.Serializable

data class CreatorEntity(
    val id: String,
    val name: String,
    val real_name: String,
    val sex: String,
    val avatar: String,
    val position: String,
    val latitude: String,
    val longitude: String,
    val head: String
):Serializable
