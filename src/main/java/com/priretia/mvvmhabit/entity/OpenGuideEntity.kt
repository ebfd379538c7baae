/*
 * Immutable value carrying one integer step; no range is enforced here.
 */
package com.priretia.mvvmhabit.entity

data class OpenGuideEntity(
    val step: Int,
)
