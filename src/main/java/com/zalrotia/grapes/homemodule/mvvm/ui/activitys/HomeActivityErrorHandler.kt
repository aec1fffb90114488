/*
 * Receives errors from Rx subscriptions, such as HomeActivity's permission request, and prints
 * their stack trace.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.activitys

import io.reactivex.functions.Consumer

internal object HomeActivityErrorHandler:Consumer<Throwable> {
    override fun accept(t: Throwable) {
        handleError(t)
    }

    fun handleError(e:Throwable) {
        e.printStackTrace()
    }
}
