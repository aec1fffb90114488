/*
 * Logs an uncaught throwable with its stack trace and flushes the logger. It then passes the crash
 * on to the default handler that was installed when this instance was created.
 */
package com.zalrotia.grapes.thirdpartys

import android.app.Application
import com.zalrotia.grapes.common.log.Logger

class GpUncaughtExceptionHandler(private val app: Application) : Thread.UncaughtExceptionHandler {
    private val defaultHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread?, e: Throwable?) {
        e?.let {
            Logger.errorWithStackTrace(it)
            Logger.flush()
        }
        defaultHandler?.uncaughtException(t, e)
    }
}
