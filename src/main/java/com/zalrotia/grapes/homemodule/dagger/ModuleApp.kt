/*
 * Provides an ARouter-registered injector for the home module; doInject builds the module's Dagger
 * component from the shared AppComponent and then injects this object.
 */
package com.zalrotia.grapes.homemodule.dagger

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.dagger.component.AppComponent
import com.zalrotia.grapes.dagger.inject.DaggerModuleInjector

@Route(path = "/homemodule_dagger/homemodule")
class ModuleApp: DaggerModuleInjector()  {

    override fun doInject(appComponent: AppComponent) {
        DaggerHomeModuleComponent.builder()
          .appComponent(appComponent)
          .build()
          .inject(this)
    }
}
