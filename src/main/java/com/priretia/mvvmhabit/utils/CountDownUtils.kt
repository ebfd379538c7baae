package com.priretia.mvvmhabit.utils

import android.os.CountDownTimer

/**
 * The type is passed back unchanged so one listener can tell several timers apart.
 */
class CountDownUtils(val type: Int? =null) {

    private var timer: CountDownTimer? = null

    /**
     * Counts down the given seconds; a running timer is replaced. Ticks report whole seconds,
     * rounded down.
     */
    fun start(seconds: Long, listener: CountDownListener) {
        timer?.cancel()

        timer = object : CountDownTimer(seconds * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                listener.onCountDownTick(millisUntilFinished / 1000,type)
            }

            override fun onFinish() {
                listener.onCountDownFinish(type)
            }
        }.apply { start() }
    }

    fun cancel() {
        timer?.cancel()
    }
}
