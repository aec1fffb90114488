/*
 * Rx error consumer that hands the throwable to logError, printing its stack trace.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import io.reactivex.functions.Consumer

object SimilarRelsErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) = t.logError()
}
