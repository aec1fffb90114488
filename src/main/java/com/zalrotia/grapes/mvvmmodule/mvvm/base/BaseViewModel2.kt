package com.zalrotia.grapes.mvvmmodule.mvvm.base

import dagger.Module

/**
 * The module of a DaggerVM's own injector: it adds nothing, as every binding such a class asks
 * for (preferences, services, DAO session) comes from the app's component above it.
 */
@Module
abstract class BaseViewModel2
