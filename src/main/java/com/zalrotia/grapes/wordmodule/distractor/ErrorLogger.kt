package com.zalrotia.grapes.wordmodule.distractor

import com.zalrotia.grapes.common.log.Logger
import io.reactivex.functions.Consumer

/**
 * RxJava Consumer：记录异常。
 *
 * ErrorLogger 为无状态 object 单例。
 */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Only logs the stack trace; the throwable is not rethrown.
        Logger.errorWithStackTrace(t)
    }
}
