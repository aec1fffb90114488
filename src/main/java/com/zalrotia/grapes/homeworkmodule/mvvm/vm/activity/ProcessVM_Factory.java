/*
 * Builds ProcessVM instances for Dagger from seven providers. They cover the Application, a
 * NetStatusHelper, a CommonService, a CommonCache, a UserApi, a HomeworkApi and a HomeworkFactory.
 * The constructor and create keep the providers. get and createProcessVM resolve all seven again
 * on each call, so every request yields a new view model. newInstance performs the same
 * construction from values passed in directly.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.activity;

import android.app.Application;

import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi;
import com.zalrotia.grapes.homeworkmodule.api.CommonCache;
import com.zalrotia.grapes.homeworkmodule.api.CommonService;
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessVM_Factory implements Factory<ProcessVM> {
    private final Provider<Application> application;
    /**
     * Provider of the NetStatusHelper handed over as the second constructor argument.
     */
    private final Provider<NetStatusHelper> netClient;
    /**
     * Supplies a CommonService despite the field name; it is the third constructor argument.
     */
    private final Provider<CommonService> homeworkApi;
    /**
     * Provides the CommonCache passed fourth.
     */
    private final Provider<CommonCache> cache;
    private final Provider<UserApi> userService;
    /**
     * Despite its name, this field supplies a HomeworkApi, the sixth constructor argument.
     */
    private final Provider<HomeworkApi> processCache;
    /**
     * Provides the HomeworkFactory passed last.
     */
    private final Provider<HomeworkFactory> homeworkRepository;

    public ProcessVM_Factory(Provider<Application> application, Provider<NetStatusHelper> netClient,
                             Provider<CommonService> homeworkApi, Provider<CommonCache> cache, Provider<UserApi> userService,
                             Provider<HomeworkApi> processCache, Provider<HomeworkFactory> homeworkRepository) {
        this.application = application;
        this.netClient = netClient;
        this.homeworkApi = homeworkApi;
        this.cache = cache;
        this.userService = userService;
        this.processCache = processCache;
        this.homeworkRepository = homeworkRepository;
    }

    @Override
    public ProcessVM get() {
        return createProcessVM();
    }

    /**
     * Arguments are resolved and passed in the order the ProcessVM constructor declares:
     * application, network helper, service, cache, user API, HomeworkApi, homework factory. Any
     * provider that throws stops construction.
     */
    public ProcessVM createProcessVM(){
        return new ProcessVM(
            application.get(),
            netClient.get(),
            homeworkApi.get(),
            cache.get(),
            userService.get(),
            processCache.get(),
            homeworkRepository.get()
        );
    }

    /**
     * Static alternative to the constructor that only wraps the seven providers.
     */
    public static ProcessVM_Factory create(Provider<Application> application,
                                           Provider<NetStatusHelper> netClient, Provider<CommonService> homeworkApi,
                                           Provider<CommonCache> cache, Provider<UserApi> userService, Provider<HomeworkApi> processCache,
                                           Provider<HomeworkFactory> homeworkRepository) {
        return new ProcessVM_Factory(
            application,
            netClient,
            homeworkApi,
            cache,
            userService,
            processCache,
            homeworkRepository
        );
    }

    /**
     * The caller supplies resolved values; processCache is the HomeworkApi and repository is the
     * HomeworkFactory, matching the provider-based path slot for slot.
     */
    public static ProcessVM newInstance(Application application, NetStatusHelper netClient,
                                        CommonService api, CommonCache cache, UserApi userService, HomeworkApi processCache, HomeworkFactory repository) {
        return new ProcessVM(application, netClient, api, cache, userService, processCache, repository);
    }
}
