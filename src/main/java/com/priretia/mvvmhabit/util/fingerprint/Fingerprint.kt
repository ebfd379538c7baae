/*
 * Immutable fingerprint record for an account, with enabled flag and tipCount.
 */
package com.priretia.mvvmhabit.util.fingerprint

data class Fingerprint(
    val uid: String,
    val enabled: Boolean,
    val tipCount: Int = 0,
    val account: String,
    val password: String = ""
)
