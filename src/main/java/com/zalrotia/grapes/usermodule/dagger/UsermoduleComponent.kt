package com.zalrotia.grapes.usermodule.dagger

import com.zalrotia.grapes.common.annotation.ProviderScope
import com.zalrotia.grapes.dagger.component.AppComponent
import dagger.Component

/**
 * This module's component: it hands the app component's injectors to the module's ModuleApp.
 */
@ProviderScope
@Component(dependencies = [AppComponent::class])
interface UsermoduleComponent {
    fun inject(moduleApp: ModuleApp)
}
