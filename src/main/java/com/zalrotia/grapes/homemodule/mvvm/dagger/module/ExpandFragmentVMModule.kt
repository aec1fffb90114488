package com.zalrotia.grapes.homemodule.mvvm.dagger.module

import dagger.Module

/**
 * ExpandFragmentVM's injector module: it has no @Inject fields, so nothing is bound here.
 */
@Module
abstract class ExpandFragmentVMModule
