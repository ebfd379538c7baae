/*
 * Holds an uploaded file's url and path, both defaulting to null.
 */
package com.priretia.mvvmhabit.entity

data class TencentUploadFileEntity(
    val url: String? = null,
    val path: String? = null
)
