/*
 * Immutable value carrying one game id string, compared by value.
 */
package com.priretia.mvvmhabit.entity

data class OpenChallengeEntity(
    val gameId: String
)
