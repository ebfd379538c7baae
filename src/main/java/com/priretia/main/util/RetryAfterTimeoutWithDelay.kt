/*
 * Retry handler for RxJava retryWhen. Each upstream error either starts a timer whose emission
 * resubscribes, or is passed on as the final error.
 */
package com.priretia.main.util

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function

import java.util.concurrent.TimeUnit

class RetryAfterTimeoutWithDelay
/**
 * 失败后延迟重试
 * @param maxRetries 重试次数，最后一次抛出异常
 * @param delay 重试的延迟时间
 * @param shouldRetry 自定义指定重试条件
 * @param scheduler 指定重试线程
 */(private val maxRetries: Int,
    private val delay: Long,
    private val shouldRetry: (Throwable) -> Boolean,
    private val scheduler: Scheduler) : Function<Observable<out Throwable>, Observable<*>> {
    // Counts errors across the instance's whole life and is never reset.
    private var retryCount: Int = 0

    override fun apply(t: Observable<out Throwable>): Observable<*> {
        return t.flatMap {
            // Example: maxRetries 3 and delay 1000 wait 1000 ms, then 2000 ms. The third error
            // fails, so only 2 retries happen.
            retryCount++
            if (retryCount < maxRetries && shouldRetry(it)) {
                Observable.timer(delay * retryCount, TimeUnit.MILLISECONDS, scheduler)
            } else
                Observable.error(it)
        }
    }
}
