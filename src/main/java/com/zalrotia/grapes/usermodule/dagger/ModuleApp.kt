/*
 * Registers an ARouter-discoverable module injector that, when given the app-wide AppComponent,
 * builds this module's Dagger component on top of it and injects itself.
 */
package com.zalrotia.grapes.usermodule.dagger

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.dagger.component.AppComponent
import com.zalrotia.grapes.dagger.inject.DaggerModuleInjector

@Route(path = "/usermodule_dagger/usermodule")
class ModuleApp : DaggerModuleInjector() {
    override fun doInject(appComponent: AppComponent) {
        DaggerUsermoduleComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this)
    }
}
