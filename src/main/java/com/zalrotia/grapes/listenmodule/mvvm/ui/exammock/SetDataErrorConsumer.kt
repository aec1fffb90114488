/*
 * Rx error handler for deferred setData in exam-mock fragments: accept only prints the stack
 * trace.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock

import io.reactivex.functions.Consumer

internal object SetDataErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
