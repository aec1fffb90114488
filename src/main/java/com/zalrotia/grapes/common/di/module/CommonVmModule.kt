package com.zalrotia.grapes.common.di.module

import dagger.Module

/**
 * The scope that DaggerVM classes name in BindVMModule: they are injected from the app
 * component's own bindings (Observable<DaoSession>, UserPreference, services), so it adds none.
 */
@Module
abstract class CommonVmModule
