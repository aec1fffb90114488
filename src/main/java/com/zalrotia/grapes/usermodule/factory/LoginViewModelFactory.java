/*
 * Builds LoginViewModel objects from four providers: UserPreference, CommonService,
 * NetStatusHelper and DbHelperApi. get() and the instance create() read each provider once per
 * call and pass the values to the LoginViewModel constructor in that order, so every call gives a
 * new instance. Any single-instance behaviour for the @ActivityScope GradeApi binding in
 * UserModule is not kept by this class. The static overloads either wrap providers in a new
 * factory or construct directly from values.
 */
package com.zalrotia.grapes.usermodule.factory;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get() returns Object.
 */
public final class LoginViewModelFactory implements Factory {
    private final Provider<UserPreference> fileManagerProvider;
    private final Provider<CommonService> userApiProvider;
    /**
     * Yields a NetStatusHelper, and the next provider yields a DbHelperApi. Wiring should follow
     * the types.
     */
    private final Provider<NetStatusHelper> networkClientProvider;
    private final Provider<DbHelperApi> wordRepositoryProvider;

    @Override
    public Object get() {
        return create();
    }

    public LoginViewModelFactory(Provider<UserPreference> fileManagerProvider,
            Provider<CommonService> userApiProvider, Provider<NetStatusHelper> networkClientProvider,
            Provider<DbHelperApi> wordRepositoryProvider) {
        this.fileManagerProvider = fileManagerProvider;
        this.userApiProvider = userApiProvider;
        this.networkClientProvider = networkClientProvider;
        this.wordRepositoryProvider = wordRepositoryProvider;
    }

    /**
     * Values reach the constructor in field order, and each provider is read once per call.
     */
    public LoginViewModel create() {
        return new LoginViewModel(fileManagerProvider.get(), userApiProvider.get(), networkClientProvider.get(), wordRepositoryProvider.get());
    }

    public static LoginViewModelFactory create(Provider<UserPreference> fileManagerProvider,
            Provider<CommonService> userApiProvider, Provider<NetStatusHelper> networkClientProvider,
            Provider<DbHelperApi> wordRepositoryProvider) {
        return new LoginViewModelFactory(fileManagerProvider, userApiProvider, networkClientProvider, wordRepositoryProvider);
    }

    /**
     * Skips providers entirely.
     */
    public static LoginViewModel create(UserPreference fileManager, CommonService userApi,
            NetStatusHelper networkClient, DbHelperApi wordRepository) {
        return new LoginViewModel(fileManager, userApi, networkClient, wordRepository);
    }
}
