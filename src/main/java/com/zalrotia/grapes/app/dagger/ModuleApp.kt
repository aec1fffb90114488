/*
 * ARouter-routed provider that fills its inherited dispatching injectors from this module's own
 * Dagger component.
 */
package com.zalrotia.grapes.app.dagger

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.dagger.component.AppComponent
import com.zalrotia.grapes.dagger.inject.DaggerModuleInjector

@Route(path = "/app_dagger/app")
class ModuleApp : DaggerModuleInjector() {

    override fun doInject(appComponent: AppComponent) {
        // The module component is built on top of the shared AppComponent and then injects this
        // provider's fields.
        DaggerModuleComponent.builder().appComponent(appComponent).build().inject(this)
    }

}
