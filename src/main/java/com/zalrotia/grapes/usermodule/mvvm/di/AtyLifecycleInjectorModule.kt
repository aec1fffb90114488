package com.zalrotia.grapes.usermodule.mvvm.di

import dagger.Module

/**
 * The module of ChooseBookActivityVM's injector: every binding it asks for comes from the app
 * component.
 */
@Module
abstract class AtyLifecycleInjectorModule
