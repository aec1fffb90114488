/*
 * Dagger module for the home feature. It pulls in the repository binding and the UI and ViewModel
 * modules. It builds CommonService and CommonCache from the NetService the graph supplies, each at
 * ActivityScope.
 */
package com.zalrotia.grapes.homemodule.di;

import com.zalrotia.grapes.common.annotation.ActivityScope;
import com.zalrotia.grapes.homemodule.repository.HomeRepository;
import com.zalrotia.grapes.homemodule.api.CommonCache;
import com.zalrotia.grapes.homemodule.api.CommonService;
import com.zalrotia.grapes.homemodule.service.HomeServiceImpl;
import com.zalrotia.grapes.homemodule.mvvm.ui.modules.HomeUiModule;
import com.zalrotia.grapes.homemodule.mvvm.ui.modules.HomeViewModelModule;
import com.zalrotia.grapes.netcp._apis_.service.NetService;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module(includes = {HomeModule.HomeBindingModule.class,
        HomeUiModule.class,
        HomeViewModelModule.class})
public class HomeModule {

    @Module
    public abstract static class HomeBindingModule {
        /**
         * Requests for HomeRepository are answered with the HomeServiceImpl instance, one per
         * activity scope.
         */
        @ActivityScope
        @Binds
        public abstract HomeRepository bindHomeService(HomeServiceImpl service);
    }

    @ActivityScope
    @Provides
    public CommonService provideHomeApi(NetService netService) {
        // NetService builds the implementation for the CommonService interface from its class.
        return netService.getRetrofitService(CommonService.class);
    }

    @ActivityScope
    @Provides
    public CommonCache provideCommonCache(NetService netService) {
        // Same pattern as provideHomeApi, but through the RxCache service of NetService.
        return netService.getRxCacheService(CommonCache.class);
    }
}
