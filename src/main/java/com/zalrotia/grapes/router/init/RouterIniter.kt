/*
 * Collects module lifecycle objects that ARouter resolves from each path in INIT_PATHS and
 * forwards application lifecycle events to them. onCreate gathers the modules, sorts them by
 * ascending priority, and calls onCreate on each one. Before that call, it calls
 * onMainProcessCreate, but only when the current process name equals the package name. The other
 * callbacks resolve every path again on each call and skip any path whose result is null or not a
 * ModuleLifeCycle. The constructor initializes ARouter, so an instance must exist before any of
 * these methods runs.
 */
package com.zalrotia.grapes.router.init

import android.app.Application
import android.content.res.Configuration
import android.text.TextUtils
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.router.ProcessNameProvider
import com.zalrotia.grapes.router.RouterConfig.INIT_PATHS
import java.util.Comparator
import java.util.LinkedList

class RouterIniter(private val application: Application) {

    init {
        // ARouter has to be initialized before any build(...).navigation() call below can resolve
        // a path.
        ARouter.init(application)
    }

    fun onCreate() {

        val moduleLifeCycleList = LinkedList<ModuleLifeCycle>()
        for (initPath in INIT_PATHS) {
            ARouter.getInstance().build(initPath).navigation()?.let {
                // This is a hard cast, so a non-null result of another type throws
                // ClassCastException here instead of being skipped.
                moduleLifeCycleList.add(it as ModuleLifeCycle)
            }
        }
        // The sort is ascending, so a module with priority 1 gets its callbacks before one with
        // priority 5. The sort is stable, so modules with equal priorities keep their INIT_PATHS
        // order.
        moduleLifeCycleList.sortWith(ModuleComparator)

        val currentProcessName = ProcessNameProvider.getProcessName()
        moduleLifeCycleList.forEach {
            // main-process-only callback
            if(TextUtils.equals(application.packageName, currentProcessName)) {
                it.onMainProcessCreate(application)
            }
            it.onCreate(application, currentProcessName)
        }
    }

    fun onTerminate() {
        for (initPath in INIT_PATHS) {
            (ARouter.getInstance().build(initPath).navigation() as? ModuleLifeCycle)?.onTerminate(application)
        }
    }

    fun onTrimMemory(level: Int) {
        for (initPath in INIT_PATHS) {
            (ARouter.getInstance().build(initPath).navigation() as? ModuleLifeCycle)?.onTrimMemory(application, level)
        }
    }

    fun onLowMemory() {
        for (initPath in INIT_PATHS) {
            (ARouter.getInstance().build(initPath).navigation() as? ModuleLifeCycle)?.onLowMemory(application)
        }
    }

    fun onConfigurationChanged(newConfig: Configuration?) {
        for (initPath in INIT_PATHS) {
            (ARouter.getInstance().build(initPath).navigation() as? ModuleLifeCycle)?.onConfigurationChanged(application, newConfig)
        }
    }

    fun onAppBackgrounded() {
        for (initPath in INIT_PATHS) {
            (ARouter.getInstance().build(initPath).navigation() as? ModuleLifeCycle)?.onAppBackgrounded(application)
        }
    }

    fun onAppForegrounded() {
        for (initPath in INIT_PATHS) {
            (ARouter.getInstance().build(initPath).navigation() as? ModuleLifeCycle)?.onAppForegrounded(application)
        }
    }

    private object ModuleComparator : Comparator<ModuleLifeCycle> {
        override fun compare(o1: ModuleLifeCycle, o2: ModuleLifeCycle): Int {
            return compareByPriority(o1, o2)
        }

        fun compareByPriority(o1: ModuleLifeCycle, o2: ModuleLifeCycle): Int {
            return if (o1.priority > o2.priority)
                1
            else
                if (o1.priority < o2.priority)
                    -1
                else
                    0
        }
    }
}
