/*
 * Dagger module for the word module's activity-scoped services. Two @Provides methods ask the
 * injected NetService for a Retrofit-backed CommonService and an RxCache-backed CommonCache. The
 * nested RepositoryBindingModule uses @Binds to map six API interfaces to their implementations.
 * Including this module also installs the repository bindings, the activity and receiver injector
 * modules and ViewModelModule, so a component only needs to list ApiModule.
 */
package com.zalrotia.grapes.wordmodule.di;

import com.zalrotia.grapes.common.annotation.ActivityScope;
import com.zalrotia.grapes.netcp._apis_.service.NetService;
import com.zalrotia.grapes.wordmodule.api.CommonCache;
import com.zalrotia.grapes.wordmodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi;
import com.zalrotia.grapes.wordmodule.api2.StudyAlarmApi;
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi;
import com.zalrotia.grapes.wordmodule.api2.StudyTaskManagerApi;
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi;
import com.zalrotia.grapes.wordmodule.api2.WordService;
import com.zalrotia.grapes.wordmodule.inject.ActivityInjectorModule;
import com.zalrotia.grapes.wordmodule.inject.ReceiverModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.viewmodel.ViewModelModule;
import com.zalrotia.grapes.wordmodule.userdata.DbHelperImpl;
import com.zalrotia.grapes.wordmodule.util.StudyAlarm;
import com.zalrotia.grapes.wordmodule.userdata.StudyPlanApiImpl;
import com.zalrotia.grapes.wordmodule.userdata.UserWordDataApiImpl;
import com.zalrotia.grapes.wordmodule.userdata.WordServiceImpl;
import com.zalrotia.grapes.wordmodule.userdata.StudyTaskManager;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

@Module(includes = {ApiModule.RepositoryBindingModule.class,
        ActivityInjectorModule.class,
        ReceiverModule.class,
        ViewModelModule.class})
public class ApiModule {

    // @ActivityScope keeps one instance per activity-scoped component, so this service is created
    // once per such component.
    @ActivityScope
    @Provides
    public CommonService provideApi(NetService service) {
        return service.getRetrofitService(CommonService.class);
    }

    @ActivityScope
    @Provides
    public CommonCache provideCommonCache(NetService service) {
        return service.getRxCacheService(CommonCache.class);
    }

    // @Binds methods are abstract and only alias an interface to an implementation; each
    // implementation must itself be obtainable from the graph, for example through an @Inject
    // constructor.
    @Module
    public abstract static class RepositoryBindingModule {

        @ActivityScope
        @Binds
        public abstract WordService bindWordService(WordServiceImpl impl);

        @ActivityScope
        @Binds
        public abstract StudyTaskManagerApi bindStudyTaskManagerApi(StudyTaskManager studyTaskManager);

        @ActivityScope
        @Binds
        public abstract DbHelperApi bindDbHelperApi(DbHelperImpl impl);

        @ActivityScope
        @Binds
        public abstract StudyAlarmApi bindStudyAlarmApi(StudyAlarm studyAlarm);

        @ActivityScope
        @Binds
        public abstract UserWordDataApi bindUserWordDataApi(UserWordDataApiImpl impl);

        @ActivityScope
        @Binds
        public abstract StudyPlanApi bindStudyPlanApi(StudyPlanApiImpl impl);
    }
}
