/*
 * Declares how the user module's dependencies are built. Two provider methods get CommonService
 * and CommonCache from NetService, and the nested UserBindingsModule maps GradeApi, SyncApi and
 * UserApi to LoginViewModel, SyncManager and UserModuleService. Including ActivityBindingModule
 * and ViewModelModule adds their bindings wherever this module is installed. All five bindings are
 * @ActivityScope, so within one scoped component each is built at most once.
 */
package com.zalrotia.grapes.usermodule.di;

import com.zalrotia.grapes.common.annotation.ActivityScope;
import com.zalrotia.grapes.netcp._apis_.service.NetService;
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.usermodule.api.CommonCache;
import com.zalrotia.grapes.usermodule.api.CommonService;
import com.zalrotia.grapes.usermodule.factory.LoginViewModel;
import com.zalrotia.grapes.usermodule.factory.SyncManager;
import com.zalrotia.grapes.usermodule.factory.UserModuleService;
import com.zalrotia.grapes.usermodule.mvvm.ui.injection.ActivityBindingModule;
import com.zalrotia.grapes.usermodule.mvvm.ui.injection.ViewModelModule;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * The includes list pulls the nested bindings module into the graph together with this one.
 */
@Module(includes = {UserModule.UserBindingsModule.class, ActivityBindingModule.class,
            ViewModelModule.class})
public class UserModule {
    @ActivityScope
    @Provides
    public CommonService provideUserApi(NetService serviceLocator) {
        // Asks NetService for an implementation of the CommonService interface through
        // getRetrofitService.
        return serviceLocator.getRetrofitService(CommonService.class);
    }

    @ActivityScope
    @Provides
    public CommonCache provideCommonCache(NetService serviceLocator) {
        // Obtains CommonCache through getRxCacheService from the same NetService.
        return serviceLocator.getRxCacheService(CommonCache.class);
    }

    // @Binds methods have no body. The concrete class passed in must itself be injectable, as the
    // factories in the factory package are.
    @Module
    public static abstract class UserBindingsModule {
        @ActivityScope
        @Binds
        public abstract GradeApi bindLoginViewModel(LoginViewModel loginViewModel);

        @ActivityScope
        @Binds
        public abstract SyncApi bindSyncApi(SyncManager syncManager);

        @ActivityScope
        @Binds
        public abstract UserApi bindUserApi(UserModuleService userModuleService);
    }
}
