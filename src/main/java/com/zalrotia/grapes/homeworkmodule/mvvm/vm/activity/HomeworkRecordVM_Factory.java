/*
 * Builds HomeworkRecordVM instances for Dagger from six providers: the Application, a
 * NetStatusHelper, a CommonService, a UserApi, a Gson and a HomeworkFactory. The constructor and
 * create only store the providers. get and createHomeworkRecordVM resolve all six on every call
 * and pass them in the view model's constructor order, so each call returns a new view model.
 * newInstance does the same construction from values the caller already holds.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.activity;

import android.app.Application;

import com.google.gson.Gson;
import com.zalrotia.grapes.homeworkmodule.api.CommonService;
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeworkRecordVM_Factory implements Factory<HomeworkRecordVM> {
    private final Provider<Application> application;

    /**
     * Provider of the NetStatusHelper passed as the second constructor argument.
     */
    private final Provider<NetStatusHelper> netClient;

    /**
     * Despite its name, this field provides a CommonService, the third constructor argument.
     */
    private final Provider<CommonService> homeworkApi;

    /**
     * Provides the UserApi passed fourth.
     */
    private final Provider<UserApi> userService;

    private final Provider<Gson> gson;

    /**
     * Provides the HomeworkFactory passed as the last constructor argument.
     */
    private final Provider<HomeworkFactory> homeworkRepository;

    public HomeworkRecordVM_Factory(Provider<Application> application,
                                    Provider<NetStatusHelper> netClient, Provider<CommonService> homeworkApi,
                                    Provider<UserApi> userService, Provider<Gson> gson,
                                    Provider<HomeworkFactory> homeworkRepository) {
        this.application = application;
        this.netClient = netClient;
        this.homeworkApi = homeworkApi;
        this.userService = userService;
        this.gson = gson;
        this.homeworkRepository = homeworkRepository;
    }

    @Override
    public HomeworkRecordVM get() {
        return createHomeworkRecordVM();
    }

    /**
     * Resolves every provider in argument order: application, network helper, service, user API,
     * Gson, homework factory. A failure in any get() propagates, and no view model is created.
     */
    public HomeworkRecordVM createHomeworkRecordVM() {
        return new HomeworkRecordVM(
            application.get(),
            netClient.get(),
            homeworkApi.get(),
            userService.get(),
            gson.get(),
            homeworkRepository.get()
        );
    }

    /**
     * Stores the providers only; returning the concrete factory type also leaves
     * createHomeworkRecordVM reachable to callers.
     */
    public static HomeworkRecordVM_Factory create(Provider<Application> application,
                                                  Provider<NetStatusHelper> netClient, Provider<CommonService> homeworkApi,
                                                  Provider<UserApi> userService, Provider<Gson> gson,
                                                  Provider<HomeworkFactory> homeworkRepository) {
        return new HomeworkRecordVM_Factory(
            application,
            netClient,
            homeworkApi,
            userService,
            gson,
            homeworkRepository
        );
    }

    /**
     * Bypasses the providers entirely. The caller supplies each value, and the api and repository
     * parameters fill the same slots as homeworkApi and homeworkRepository.
     */
    public static HomeworkRecordVM newInstance(Application application, NetStatusHelper netClient,
                                               CommonService api, UserApi userService, Gson gson, HomeworkFactory repository) {
        return new HomeworkRecordVM(
            application,
            netClient,
            api,
            userService,
            gson,
            repository
        );
    }
}
