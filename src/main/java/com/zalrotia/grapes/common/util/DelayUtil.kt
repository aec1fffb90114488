/*
 * Runs a block once after a delay in milliseconds, either on a given RxJava scheduler or on the
 * Android main thread.
 */
package com.zalrotia.grapes.common.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

object DelayUtil {
    fun delay(scheduler: Scheduler, timeInMilliseconds: Long, block: () -> Unit) {
        // The returned Disposable is discarded, so callers cannot cancel the pending block.
        scheduler.scheduleDirect(block, timeInMilliseconds, TimeUnit.MILLISECONDS)
    }

    fun delayInMainThread(timeInMilliseconds: Long, block: () -> Unit) {
        AndroidSchedulers.mainThread().scheduleDirect(block, timeInMilliseconds, TimeUnit.MILLISECONDS)
    }
}
