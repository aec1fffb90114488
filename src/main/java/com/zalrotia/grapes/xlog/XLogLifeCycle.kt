/*
 * Sets up Xlog file logging when the application starts and closes it at termination, as a module
 * lifecycle registered under a router path. Setup runs asynchronously on an RxJava io thread, so
 * log calls made before it finishes happen before Log is handed the Xlog implementation.
 */
package com.zalrotia.grapes.xlog

import android.app.Application
import android.support.v4.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.router.ProcessNameProvider
import com.zalrotia.grapes.router.init.ModuleLifeCycle
import com.tencent.mars.xlog.Log
import com.tencent.mars.xlog.Xlog
import io.reactivex.schedulers.Schedulers

/**
 * Xlog 初始化
 */
@Route(path = "/xlog_init/xlog")
class XLogLifeCycle : ModuleLifeCycle() {
    // Xlog 日志加密使用的公钥
    private val KEY: String =
        "82cc7598736add52afdcf62491fab2f769228e87392dc9a2c5ef51ebbdd1362c7f5da7d394322d389713b0318477df8afcba5e6a87d1690819ad786b91c00223"

    override fun onCreate(application: Application) {
        // 在后台线程初始化 Xlog
        Schedulers.io().scheduleDirect {
            // getExternalFilesDirs returns null entries for unavailable storage, so a missing
            // first entry falls back to internal filesDir.
            val externalFilesDir = ContextCompat.getExternalFilesDirs(application, "")[0] ?: application.filesDir
            // app在sd卡中的文件路径，sd卡不可用时使用内部存储路径
            val path = externalFilesDir.absolutePath
            // 设置xlog配置
            val cachePath = "$path/logCache"
            val logPath = "$path/log"
            // Prefixing with the process name gives each process its own log files.
            Xlog.open(
                true,
                0,
                0,
                cachePath,
                logPath,
                "log_" + ProcessNameProvider.getProcessName(),
                KEY
            )
            // 关闭控制台日志输出
            Xlog.setConsoleLogOpen(false)
            // 设置Log的实现方式为 Xlog
            Log.setLogImp(Xlog())
        }
    }

    override fun onTerminate(application: Application) {
        super.onTerminate(application)
        // 在 application 结束时，关闭 appender
        Logger.flush()
        Log.appenderClose()
    }
}
