/*
 * Dagger module for the listen feature's service layer. It turns the shared NetService into a
 * CommonCache via getRxCacheService and a CommonService via getRetrofitService. It also binds
 * UserListenDataApi and ListenSyncApi to their implementations. All four bindings are
 * activity-scoped, so one instance of each is shared within an activity component.
 */
package com.zalrotia.grapes.listenmodule.di;

import com.zalrotia.grapes.common.annotation.ActivityScope;
import com.zalrotia.grapes.listenmodule._apis_.ListenSyncApi;
import com.zalrotia.grapes.listenmodule._apis_.UserListenDataApi;
import com.zalrotia.grapes.listenmodule.api.CommonCache;
import com.zalrotia.grapes.listenmodule.api.CommonService;
import com.zalrotia.grapes.listenmodule.mvvm.ui.injection.ActivityInjectorModule;
import com.zalrotia.grapes.listenmodule.mvvm.ui.injection.ViewModelModule;
import com.zalrotia.grapes.listenmodule.util.ListenSyncApiImpl;
import com.zalrotia.grapes.listenmodule.util.UserListenDataApiImpl;
import com.zalrotia.grapes.netcp._apis_.service.NetService;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Installing this module also installs the activity injectors and view-model bindings, so they
 * come along wherever this module is used.
 */
@Module(includes = {
        CacheApiModule.BindingModule.class,
        ActivityInjectorModule.class,
        ViewModelModule.class
})
public class CacheApiModule {

    @ActivityScope
    @Provides
    public CommonCache provideCommonCache(NetService netService) {
        return netService.getRxCacheService(CommonCache.class);

    }

    @ActivityScope
    @Provides
    public CommonService provideApi(NetService netService) {
        return netService.getRetrofitService(CommonService.class);
    }

    // @Binds methods have to be abstract, so they sit in this nested abstract module and reach the
    // outer module through its includes list.
    @Module
    public static abstract class BindingModule {
        /**
         * Injecting UserListenDataApi yields the UserListenDataApiImpl instance that Dagger builds
         * for this scope.
         */
        @ActivityScope
        @Binds
        public abstract UserListenDataApi bindUserListenDataApi(UserListenDataApiImpl impl);

        @ActivityScope
        @Binds
        public abstract ListenSyncApi bindListenSyncApi(ListenSyncApiImpl impl);

    }
}
