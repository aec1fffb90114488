/*
 * Defines a view model that holds no state; its annotation binds it to ExpandFragmentVMModule
 * under the common view-model module scope for injection.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.fragment

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import com.zalrotia.grapes.common.di.module.CommonVmModule as BaseVmModule
import com.zalrotia.grapes.homemodule.mvvm.dagger.module.ExpandFragmentVMModule
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel

@github.hurshi.daggervminjector.annotation.BindVMModule(module = ExpandFragmentVMModule::class, scope = BaseVmModule::class)
class ExpandFragmentVM(application: Application) : BaseViewModel(application) {

    /**
     * This runs when the observed lifecycle reaches ON_START, and the body is empty.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {}
}
