/*
 * Rx error consumer; logError prints the throwable's stack trace.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import io.reactivex.functions.Consumer

object WordDetailErrorLoggerI : Consumer<Throwable> {
    override fun accept(t: Throwable) = t.logError()
}
