package com.zalrotia.grapes.router

import android.app.Application
import android.os.Build
import java.io.File

/**
 * The name of the process this code runs in; the main process carries the package name.
 */
object ProcessNameProvider {

    @JvmStatic
    fun getProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        return File("/proc/${android.os.Process.myPid()}/cmdline").readText().trim { it <= ' ' }
    }
}
