package com.zalrotia.grapes.dagger.component

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.dagger.AppInjectionTarget
import com.zalrotia.grapes.dagger.providers.AppModule
import com.zalrotia.grapes.dbcp.inject.DaoModule
import com.zalrotia.grapes.filecp.di.FileModule
import com.zalrotia.grapes.homemodule.di.HomeModule
import com.zalrotia.grapes.listenmodule.di.CacheApiModule
import com.zalrotia.grapes.netcp.binding.ServiceBindingModule
import com.zalrotia.grapes.usermodule.di.UserModule
import com.zalrotia.grapes.wordmodule.di.ApiModule

import dagger.Component
import dagger.android.AndroidInjector
import dagger.android.support.AndroidSupportInjectionModule

@ActivityScope
@Component(modules = [(AndroidSupportInjectionModule::class), (AppModule::class), (FileModule::class), (DaoModule::class), (ServiceBindingModule::class), (HomeModule::class), ApiModule::class, CacheApiModule::class, (UserModule::class), com.zalrotia.grapes.homeworkmodule.di.ApiModule::class])
interface AppComponent : AndroidInjector<AppInjectionTarget>{
}
