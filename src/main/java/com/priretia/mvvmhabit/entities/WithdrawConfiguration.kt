/*
 * Mutable pair of Int flags, with 0/1 constants kept in its companion object.
 */
package com.priretia.mvvmhabit.entities

data class WithdrawConfiguration(
    var withdrawSwift: Int,
    var firstVerifiedSwift: Int
) {
    companion object {
        /**
         * CLOSED and NotNeeded share the value 0, while OPENED and NEEDED share 1.
         */
        const val CLOSED = 0
        const val OPENED = 1
        const val NotNeeded = 0
        const val NEEDED = 1

    }
}
