/*
 * ARouter provider whose fields are injected directly by the shared AppComponent, without a
 * module-level component.
 */
package com.zalrotia.grapes.dagger.inject

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.dagger.component.AppComponent

@Route(path = "/dagger_dagger/dagger")
class ModuleApp : DaggerModuleInjector() {

    override fun doInject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

}
