/*
 * Handles RxJava errors by printing each throwable's stack trace.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity

import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
