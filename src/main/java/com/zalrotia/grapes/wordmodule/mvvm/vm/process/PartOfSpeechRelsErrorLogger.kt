/*
 * Error consumer that prints a throwable's stack trace, and defines the logError helper the other
 * loggers share.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import io.reactivex.functions.Consumer

object PartOfSpeechRelsErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) = t.logError()
}

@JvmSynthetic
inline fun Throwable.logError() = printStackTrace()
