/*
 * Rx error handler for loading catalogue results: accept only prints the throwable's stack trace.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.exammock

import io.reactivex.functions.Consumer

internal object CatalogueErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        logError(t)
    }

    fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

}
