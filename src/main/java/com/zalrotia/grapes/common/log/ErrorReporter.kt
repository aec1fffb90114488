package com.zalrotia.grapes.common.log

/**
 * Reports failures to the app's log (Logger, gated by LogSwitch).
 */
object ErrorReporter {
    @JvmStatic
    fun report(throwable: Throwable?) = Logger.errorWithStackTrace(Logger.callerTag(), throwable, "")

    @JvmStatic
    fun log(msg: String) = Logger.error(Logger.callerTag(), msg)
}
