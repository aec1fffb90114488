/*
 * Prints the stack trace of each throwable it receives, behaving the same as
 * ThrowableErrorConsumer.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import io.reactivex.functions.Consumer

object ThrowableLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logThrowable(t)
    }

    fun logThrowable(e: Throwable) {
        e.printStackTrace()
    }
}
