package com.priretia.mvvmhabit.utils

/**
 * Receives the ticks (whole seconds left) and the end of a CountDownUtils timer, with its type.
 */
interface CountDownListener {
    fun onCountDownTick(secondsLeft: Long, type: Int?)

    fun onCountDownFinish(type: Int?)
}
