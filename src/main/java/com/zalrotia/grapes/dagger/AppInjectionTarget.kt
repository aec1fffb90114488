/*
 * The Application builds the app-wide Dagger component lazily from AppModule and serves it both as
 * its own injector and to modules through DaggerApp. DaggerApplication's onCreate injects this
 * object through applicationInjector, which fills daggerVMInjector; DaggerVM classes reach that
 * injector through HasDaggerVMInjector. RouterIniter receives every application lifecycle call
 * after the framework's own handling, plus foreground and background events from a count of
 * started activities.
 */
package com.zalrotia.grapes.dagger

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import android.os.Bundle
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.dagger.component.AppComponent
import com.zalrotia.grapes.dagger.component.DaggerAppComponent
import com.zalrotia.grapes.dagger.providers.AppModule
import com.zalrotia.grapes.router.init.RouterIniter
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.DaggerApplication
import github.hurshi.daggervminjector.extension.DaggerVM
import github.hurshi.daggervminjector.extension.HasDaggerVMInjector
import javax.inject.Inject

/**
 * The Application: builds the app-wide Dagger graph, starts ARouter and runs every module's
 * lifecycle, and tells the modules when the app comes to the foreground or leaves it.
 */
class AppInjectionTarget : DaggerApplication(), DaggerApp, HasDaggerVMInjector {

    @Inject
    lateinit var daggerVMInjector: DispatchingAndroidInjector<DaggerVM>

    /**
     * Built once on first use and shared by applicationInjector and appComponent().
     */
    private val appComponent: AppComponent by lazy {
        DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }

    private lateinit var routerIniter: RouterIniter

    override fun onCreate() {
        // DaggerApplication performs the injection here, so daggerVMInjector is set only after
        // this call.
        super.onCreate()
        LogSwitch.init(this)
        routerIniter = RouterIniter(this)
        routerIniter.onCreate()
        // Registered after routerIniter is assigned, since the tracker's callbacks call into it.
        registerActivityLifecycleCallbacks(ForegroundTracker())
    }

    override fun applicationInjector(): AndroidInjector<out DaggerApplication> = appComponent

    override fun appComponent(): AppComponent = appComponent

    override fun daggerVMInjector(): AndroidInjector<DaggerVM> = daggerVMInjector

    override fun onTerminate() {
        super.onTerminate()
        routerIniter.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        routerIniter.onTrimMemory(level)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        routerIniter.onLowMemory()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        routerIniter.onConfigurationChanged(newConfig)
    }

    // Counts started activities: the first start brings the app to the foreground, the last stop
    // sends it to the background.
    private inner class ForegroundTracker : Application.ActivityLifecycleCallbacks {
        private var started = 0

        override fun onActivityStarted(activity: Activity) {
            // The post-increment compares the old count, so going from 0 to 1 started activities
            // means the app came to the foreground. When switching between two activities, the new
            // one starts before the old one stops, so the count stays above zero and no background
            // event fires.
            if (started++ == 0) routerIniter.onAppForegrounded()
        }

        override fun onActivityStopped(activity: Activity) {
            if (--started == 0) routerIniter.onAppBackgrounded()
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
