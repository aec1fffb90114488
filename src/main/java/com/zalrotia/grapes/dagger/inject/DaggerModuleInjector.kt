/*
 * Holds the Dagger dispatching injectors a module exposes for activities, fragments, services,
 * broadcast receivers, content providers and view models. ARouter calls init on the provider,
 * which takes the AppComponent from the application context and passes it to the subclass's
 * doInject. The component the subclass picks there fills the @Inject fields, and only after that
 * do the getters return usable injectors.
 */
package com.zalrotia.grapes.dagger.inject

import android.app.Activity
import android.app.Fragment as AndroidFragment
import android.app.Service
import android.content.BroadcastReceiver
import android.content.ContentProvider
import android.content.Context
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.zalrotia.grapes.dagger.DaggerApp
import com.zalrotia.grapes.dagger.component.AppComponent
import dagger.android.DispatchingAndroidInjector
import github.hurshi.daggervminjector.extension.DaggerVM
import javax.inject.Inject

/**
 * Subclasses choose only which component injects them, while the injector fields are inherited, so
 * every subclass exposes the same injector types.
 */
abstract class DaggerModuleInjector : IProvider {
    @Inject
    lateinit var mActivityInjector: DispatchingAndroidInjector<Activity>

    @Inject
    lateinit var mFragmentInjector: DispatchingAndroidInjector<AndroidFragment>

    @Inject
    lateinit var mSupportFragmentInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var mBroadcastReceiverInjector: DispatchingAndroidInjector<BroadcastReceiver>

    @Inject
    lateinit var mServiceInjector: DispatchingAndroidInjector<Service>

    @Inject
    lateinit var mContentProviderInjector: DispatchingAndroidInjector<ContentProvider>

    @Inject
    lateinit var mViewModuleInjector: DispatchingAndroidInjector<DaggerVM>

    override fun init(context: Context?) {

        // Needs a non-null context whose application object is a DaggerApp; a null context or
        // another Application type makes this cast throw.
        this.doInject((context?.applicationContext as DaggerApp).appComponent())
    }

    /**
     * 注入方法，初始化时会自动调用次方法
     * @param appComponent 依赖的总AppComponent
     */
    abstract fun doInject(appComponent: AppComponent)

    /**
     * These getters declare nullable results, but reading a field before doInject has set it
     * throws instead of returning null, because the fields are lateinit.
     */
    fun getActivityInjector(): DispatchingAndroidInjector<Activity>? {
        return mActivityInjector
    }

    fun getFragmentInjector(): DispatchingAndroidInjector<AndroidFragment>? {
        return mFragmentInjector
    }

    fun getSupportFragmentInjector(): DispatchingAndroidInjector<Fragment>? {
        return mSupportFragmentInjector
    }

    fun getServiceInjector(): DispatchingAndroidInjector<Service>? {
        return mServiceInjector
    }

    fun getBroadcastReceiverInjector(): DispatchingAndroidInjector<BroadcastReceiver>? {
        return mBroadcastReceiverInjector
    }

    fun getContentProviderInjector(): DispatchingAndroidInjector<ContentProvider>? {
        return mContentProviderInjector
    }

    fun getViewModuleInjector(): DispatchingAndroidInjector<DaggerVM>? {
        return mViewModuleInjector
    }
}
