/*
 * Declares exactly three states with no extra data: UNBIND, OPEN and STOP.
 */
package com.priretia.mvvmhabit.entity

enum class GoogleStatus {
    UNBIND,
    OPEN,
    STOP
}
