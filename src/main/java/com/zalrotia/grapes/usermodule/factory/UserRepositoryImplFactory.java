/*
 * Builds UserModuleService objects from seven providers: UserPreference, CommonService,
 * CommonCache, NetStatusHelper, NetService, Application and FileManager. get() and the instance
 * create() read each provider once per call and pass the values to the UserModuleService
 * constructor in that order, so each call returns a new UserModuleService. CommonService and
 * CommonCache are the values UserModule provides from NetService, which means NetService is needed
 * both directly and through those two. The static create overloads either wrap providers in a new
 * factory or construct from ready values.
 */
package com.zalrotia.grapes.usermodule.factory;

import android.app.Application;

import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.netcp._apis_.service.NetService;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.usermodule.api.CommonCache;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Raw Factory, so get() is typed Object even though it yields a UserModuleService.
 */
public final class UserRepositoryImplFactory implements Factory {
    /**
     * Supplies UserPreference, while the FileManager comes from fileCacheProvider.
     */
    private final Provider<UserPreference> fileManagerProvider;
    private final Provider<CommonService> userApiProvider;
    private final Provider<CommonCache> commonCacheProvider;
    private final Provider<NetStatusHelper> networkClientProvider;
    private final Provider<NetService> serviceLocatorProvider;
    /**
     * The Application provider is passed through unchanged to UserModuleService.
     */
    private final Provider<Application> applicationProvider;
    private final Provider<FileManager> fileCacheProvider;

    @Override
    public Object get() {
        return create();
    }

    public UserRepositoryImplFactory(Provider<UserPreference> fileManagerProvider,
            Provider<CommonService> userApiProvider, Provider<CommonCache> commonCacheProvider,
            Provider<NetStatusHelper> networkClientProvider,
            Provider<NetService> serviceLocatorProvider, Provider<Application> applicationProvider,
            Provider<FileManager> fileCacheProvider) {
        this.fileManagerProvider = fileManagerProvider;
        this.userApiProvider = userApiProvider;
        this.commonCacheProvider = commonCacheProvider;
        this.networkClientProvider = networkClientProvider;
        this.serviceLocatorProvider = serviceLocatorProvider;
        this.applicationProvider = applicationProvider;
        this.fileCacheProvider = fileCacheProvider;
    }

    /**
     * The seven arguments must stay in the order of UserModuleService's constructor. Reordering
     * two of different types fails to compile, since no two parameters share a type.
     */
    public UserModuleService create() {
        return new UserModuleService(fileManagerProvider.get(), userApiProvider.get(), commonCacheProvider.get(), networkClientProvider.get(), serviceLocatorProvider.get(), applicationProvider.get(), fileCacheProvider.get());
    }

    /**
     * Only stores the providers and does no lookup until create() or get() is called.
     */
    public static UserRepositoryImplFactory create(Provider<UserPreference> fileManagerProvider,
            Provider<CommonService> userApiProvider, Provider<CommonCache> commonCacheProvider,
            Provider<NetStatusHelper> networkClientProvider,
            Provider<NetService> serviceLocatorProvider, Provider<Application> applicationProvider,
            Provider<FileManager> fileCacheProvider) {
        return new UserRepositoryImplFactory(fileManagerProvider, userApiProvider, commonCacheProvider, networkClientProvider, serviceLocatorProvider, applicationProvider, fileCacheProvider);
    }

    /**
     * Constructs directly from values and bypasses providers.
     */
    public static UserModuleService create(UserPreference fileManager, CommonService userApi,
            CommonCache commonCache, NetStatusHelper networkClient, NetService serviceLocator,
            Application application, FileManager fileCache) {
        return new UserModuleService(fileManager, userApi, commonCache, networkClient, serviceLocator, application, fileCache);
    }
}
