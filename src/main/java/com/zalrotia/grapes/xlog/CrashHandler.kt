/*
 * A singleton default uncaught-exception handler: after setup runs, each crash is logged, Xlog is
 * flushed and closed, and the process is killed.
 */
package com.zalrotia.grapes.xlog

import android.os.Process
import com.zalrotia.grapes.common.log.Logger
import com.tencent.mars.xlog.Log

class CrashHandler private constructor() : Thread.UncaughtExceptionHandler {

    companion object {
        fun getInstance(): CrashHandler {
            return Holder.INSTANCE
        }
    }

    fun setup() {
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    override fun uncaughtException(thread: Thread?, e: Throwable?) {
        // 记录崩溃日志
        Logger.errorWithStackTrace(e)
        // Flush before closing so buffered entries reach disk before the kill.
        Logger.flush()
        Log.appenderClose()
        // 处理完崩溃后退出应用
        Process.killProcess(Process.myPid())
        System.exit(0)
    }

    private object Holder {
        val INSTANCE = CrashHandler()
    }
}
