/*
 * Wraps a list of Fingerprint records, which is empty by default.
 */
package com.priretia.mvvmhabit.util.fingerprint

data class Fingerprints(
    val fingerprints: List<Fingerprint> = emptyList()
)
