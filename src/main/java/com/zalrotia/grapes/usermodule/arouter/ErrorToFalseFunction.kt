/*
 * Turns any error into a false Boolean, for use as an RxJava error mapper.
 */
package com.zalrotia.grapes.usermodule.arouter

import io.reactivex.functions.Function

class ErrorToFalseFunction : Function<Throwable, Boolean> {

    companion object {
        val instance = ErrorToFalseFunction()
    }

    override fun apply(p0: Throwable): Boolean = false

}
