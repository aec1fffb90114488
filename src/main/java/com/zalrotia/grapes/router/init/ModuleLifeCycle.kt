/*
 * Base for a module's application hooks. Every hook is an empty open method, so a module overrides
 * only the ones it needs.
 */
package com.zalrotia.grapes.router.init

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * One module's part in the application's life; each module routes its own at "/<module>_init/<module>".
 * RouterIniter calls them in ascending priority.
 */
abstract class ModuleLifeCycle : IProvider {

    /**
     * Reads priority() on each access, so a subclass overrides that function, not this property;
     * the default is 100.
     */
    val priority: Int
        get() = priority()

    open fun priority(): Int = 100

    override fun init(context: Context?) {}

    open fun onMainProcessCreate(application: Application) {}

    /**
     * Drops processName and calls the one-argument onCreate; a module that overrides this one
     * without calling super skips that call.
     */
    open fun onCreate(application: Application, processName: String?) {
        onCreate(application)
    }

    open fun onCreate(application: Application) {}

    open fun onTerminate(application: Application) {}

    open fun onTrimMemory(application: Application, level: Int) {}

    open fun onLowMemory(application: Application) {}

    open fun onConfigurationChanged(application: Application, newConfig: Configuration?) {}

    open fun onAppBackgrounded(application: Application) {}

    open fun onAppForegrounded(application: Application) {}
}
