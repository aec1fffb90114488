package com.zalrotia.grapes.dagger

import com.zalrotia.grapes.dagger.component.AppComponent

/**
 * The application that holds the app-wide Dagger component; module injectors build on it.
 */
interface DaggerApp {
    fun appComponent(): AppComponent
}
