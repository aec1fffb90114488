package com.zalrotia.grapes.usermodule.arouter

import dagger.Module

/**
 * The module of GradeApiImpl's injector: every binding it asks for comes from the app component.
 */
@Module
abstract class GradeVmModule
