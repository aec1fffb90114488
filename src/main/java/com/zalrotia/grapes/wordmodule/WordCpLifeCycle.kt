package com.zalrotia.grapes.wordmodule

import android.app.Application
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.router.init.ModuleLifeCycle

/**
 * The word module's part in the application's life: the router tells it when the app goes to the
 * foreground or the background, which the study reminder reads before it notifies.
 */
@Route(path = "/wordmodule_init/wordmodule")
class WordCpLifeCycle : ModuleLifeCycle() {

    override fun onAppForegrounded(application: Application) {
        appForeground = true
    }

    override fun onAppBackgrounded(application: Application) {
        appForeground = false
    }

    companion object {
        @Volatile
        private var appForeground = false

        @JvmStatic
        fun isAppForeground(): Boolean = appForeground
    }
}
