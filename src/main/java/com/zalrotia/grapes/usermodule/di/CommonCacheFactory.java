/*
 * Supplies a CommonCache on each request. get() and the no-argument create() ask the NetService
 * provider for a service and pass it, with the stored UserModule, to the static
 * provideCommonCache. That method calls UserModule.provideCommonCache and wraps the result in
 * Preconditions.checkNotNull, so a null becomes a NullPointerException carrying the given message.
 * No result is stored here, so repeated calls reach the module each time.
 */
package com.zalrotia.grapes.usermodule.di;

import com.zalrotia.grapes.netcp._apis_.service.NetService;
import com.zalrotia.grapes.usermodule.api.CommonCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Uses the raw Factory type, so get() is typed Object.
 */
public final class CommonCacheFactory implements Factory {
    private final UserModule userModule;
    private final Provider<NetService> serviceLocatorProvider;

    @Override
    public Object get() {
        return create();
    }

    public CommonCacheFactory(UserModule userModule, Provider<NetService> serviceLocatorProvider) {
        this.userModule = userModule;
        this.serviceLocatorProvider = serviceLocatorProvider;
    }

    /**
     * Pulls a fresh value from the NetService provider on every call.
     */
    public CommonCache create() {
        return provideCommonCache(userModule, serviceLocatorProvider.get());
    }

    /**
     * Only wraps the arguments in a new factory and performs no lookup.
     */
    public static CommonCacheFactory create(UserModule userModule,
            Provider<NetService> serviceLocatorProvider) {
        return new CommonCacheFactory(userModule, serviceLocatorProvider);
    }

    public static CommonCache provideCommonCache(
        UserModule userModule,
        NetService serviceLocator) {
        return Preconditions.checkNotNull(userModule.provideCommonCache(serviceLocator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
