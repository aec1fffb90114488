/*
 * Supplies the homework module's Retrofit service and its RxCache layer, both built by NetService,
 * and binds HomeworkApi to HomeworkRepository.
 */
package com.zalrotia.grapes.homeworkmodule.di;

import com.zalrotia.grapes.common.annotation.ActivityScope;
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi;
import com.zalrotia.grapes.homeworkmodule.api.CommonCache;
import com.zalrotia.grapes.homeworkmodule.api.CommonService;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.di.HomeworkActivitiesModule;
import com.zalrotia.grapes.homeworkmodule.mvvm.ui.di.ViewModelModule;
import com.zalrotia.grapes.homeworkmodule.util.HomeworkRepository;
import com.zalrotia.grapes.netcp._apis_.service.NetService;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

/**
 * Installs the homework API binding, the activity injectors, the view-model bindings and the
 * upload worker in any component that includes this module.
 */
@Module(includes = {ApiModule.BindingModule.class,
        HomeworkActivitiesModule.class,
        ViewModelModule.class,
        WorkerModule.class})
public class ApiModule {

    // ActivityScope gives one instance per activity component, shared by every view model injected
    // there.
    @ActivityScope
    @Provides
    public CommonService provideApi(NetService netService) {
        return netService.getRetrofitService(CommonService.class);
    }

    @ActivityScope
    @Provides
    public CommonCache provideCommonCache(NetService netService) {
        // ProcessVM passes getHomeworkDetails through this cache under a DynamicKey.
        return netService.getRxCacheService(CommonCache.class);
    }

    // @Binds requires an abstract module, while the outer class has instance @Provides methods, so
    // the binding lives in this nested module, which the outer one includes.
    @Module
    public abstract static class BindingModule {
        @ActivityScope
        @Binds
        public abstract HomeworkApi bindHomeworkApi(HomeworkRepository repository);
    }
}
