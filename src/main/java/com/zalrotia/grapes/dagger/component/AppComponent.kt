/*
 * Declares the application-wide Dagger component, which combines the listed modules with Android
 * support injection. It can inject a ModuleApp or an AppInjectionTarget, and it exposes
 * dispatching injectors for Android component types and DaggerVM.
 */
package com.zalrotia.grapes.dagger.component

import com.zalrotia.grapes.common.annotation.ActivityScope
import android.app.Activity
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.support.v4.app.Fragment
import com.zalrotia.grapes.dagger.AppInjectionTarget
import com.zalrotia.grapes.dagger.inject.ModuleApp
import com.zalrotia.grapes.dagger.providers.DaggerVMModule
import com.zalrotia.grapes.dagger.providers.AppModule
import com.zalrotia.grapes.dbcp.inject.DaoModule
import com.zalrotia.grapes.filecp.di.FileModule
import com.zalrotia.grapes.homemodule.di.HomeModule
import com.zalrotia.grapes.listenmodule.di.CacheApiModule
import com.zalrotia.grapes.netcp.binding.ServiceBindingModule
import com.zalrotia.grapes.usermodule.di.UserModule
import com.zalrotia.grapes.wordmodule.di.ApiModule

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import github.hurshi.daggervminjector.extension.DaggerVM
import dagger.android.support.AndroidSupportInjectionModule

@ActivityScope
@Component(modules = [(AndroidSupportInjectionModule::class), (AppModule::class), (FileModule::class), (DaoModule::class), (ServiceBindingModule::class), (HomeModule::class), ApiModule::class, CacheApiModule::class, (UserModule::class), com.zalrotia.grapes.homeworkmodule.di.ApiModule::class, DaggerVMModule::class])
interface AppComponent : AndroidInjector<AppInjectionTarget>{

    fun inject(moduleApp: ModuleApp)

    // The injectors each module's component hands on to its ModuleApp.
    fun activityInjector(): DispatchingAndroidInjector<Activity>

    fun fragmentInjector(): DispatchingAndroidInjector<android.app.Fragment>

    fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment>

    fun broadcastReceiverInjector(): DispatchingAndroidInjector<BroadcastReceiver>

    fun serviceInjector(): DispatchingAndroidInjector<Service>

    fun contentProviderInjector(): DispatchingAndroidInjector<ContentProvider>

    /**
     * Dagger builds each DispatchingAndroidInjector from the injector factories that the included
     * modules bind for that type.
     */
    fun daggerVMInjector(): DispatchingAndroidInjector<DaggerVM>
}
