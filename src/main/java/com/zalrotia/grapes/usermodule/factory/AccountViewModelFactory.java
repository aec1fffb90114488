/*
 * Builds SyncManager objects from five providers: UserPreference, CommonService, WordService,
 * ListenSyncApi and UserApi. get() and the instance create() take one value from each provider per
 * call and pass them to the SyncManager constructor in that fixed order, so each call yields a new
 * SyncManager. The static create that takes providers only wraps them in a new factory, and the
 * static create that takes plain values bypasses providers altogether. UserModule binds the
 * UserApi argument to UserModuleService.
 */
package com.zalrotia.grapes.usermodule.factory;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.listenmodule._apis_.ListenSyncApi;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;
import com.zalrotia.grapes.usermodule.api.CommonService;
import com.zalrotia.grapes.wordmodule.api2.WordService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get() returns Object even though it produces a SyncManager.
 */
public final class AccountViewModelFactory implements Factory {
    /**
     * Supplies UserPreference, despite the field name.
     */
    private final Provider<UserPreference> fileManagerProvider;
    private final Provider<CommonService> userApiProvider;
    private final Provider<WordService> wordServiceProvider;
    private final Provider<ListenSyncApi> listenRepositoryProvider;
    private final Provider<UserApi> userRepositoryProvider;

    @Override
    public Object get() {
        return create();
    }

    public AccountViewModelFactory(Provider<UserPreference> fileManagerProvider,
            Provider<CommonService> userApiProvider, Provider<WordService> wordServiceProvider,
            Provider<ListenSyncApi> listenRepositoryProvider,
            Provider<UserApi> userRepositoryProvider) {
        this.fileManagerProvider = fileManagerProvider;
        this.userApiProvider = userApiProvider;
        this.wordServiceProvider = wordServiceProvider;
        this.listenRepositoryProvider = listenRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    /**
     * The argument order must follow SyncManager's constructor. Each provider is asked once per
     * call.
     */
    public SyncManager create() {
        return new SyncManager(fileManagerProvider.get(), userApiProvider.get(), wordServiceProvider.get(), listenRepositoryProvider.get(), userRepositoryProvider.get());
    }

    public static AccountViewModelFactory create(Provider<UserPreference> fileManagerProvider,
            Provider<CommonService> userApiProvider, Provider<WordService> wordServiceProvider,
            Provider<ListenSyncApi> listenRepositoryProvider,
            Provider<UserApi> userRepositoryProvider) {
        return new AccountViewModelFactory(fileManagerProvider, userApiProvider, wordServiceProvider, listenRepositoryProvider, userRepositoryProvider);
    }

    /**
     * Lets callers build a SyncManager from ready values without providers.
     */
    public static SyncManager create(UserPreference fileManager, CommonService userApi,
            WordService wordService, ListenSyncApi listenRepository, UserApi userRepository) {
        return new SyncManager(fileManager, userApi, wordService, listenRepository, userRepository);
    }
}
