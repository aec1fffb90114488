/*
 * Exposes an ARouter-routed injector that builds the word module's Dagger component from the
 * shared AppComponent and injects itself.
 */
package com.zalrotia.grapes.wordmodule.dagger

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.dagger.component.AppComponent
import com.zalrotia.grapes.dagger.inject.DaggerModuleInjector

@Route(path = "/wordmodule_dagger/wordmodule")
class ModuleApp : DaggerModuleInjector() {
    override fun doInject(appComponent: AppComponent) {
        // The AppComponent must be set before build(), since the generated builder requires it.
        DaggerWordModuleComponent.builder().appComponent(appComponent).build().inject(this)
    }
}
