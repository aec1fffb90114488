package com.zalrotia.grapes.usermodule.di;

import com.zalrotia.grapes.netcp._apis_.service.NetService;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a CommonService on each request. get() and the no-argument create() fetch a NetService
 * from the provider and hand it, with the stored UserModule, to the static provideUserApi. That
 * method calls UserModule.provideUserApi and passes the result through Preconditions.checkNotNull,
 * turning a null into a NullPointerException with the shown message. The factory keeps no result
 * between calls.
 */
public final class UserApiFactory implements Factory {
    private final UserModule userModule;
    private final Provider<NetService> serviceLocatorProvider;

    @Override
    public Object get() {
        return create();
    }

    public UserApiFactory(UserModule userModule, Provider<NetService> serviceLocatorProvider) {
        this.userModule = userModule;
        this.serviceLocatorProvider = serviceLocatorProvider;
    }

    /**
     * Calls the NetService provider on every invocation.
     */
    public CommonService create() {
        return provideUserApi(userModule, serviceLocatorProvider.get());
    }

    public static UserApiFactory create(UserModule userModule,
            Provider<NetService> serviceLocatorProvider) {
        return new UserApiFactory(userModule, serviceLocatorProvider);
    }

    public static CommonService provideUserApi(
        UserModule userModule,
        NetService serviceLocator) {
        // Only a null result is checked. Any other value is returned as the module built it.
        return Preconditions.checkNotNull(userModule.provideUserApi(serviceLocator), "Cannot return null from a non-@Nullable @Provides method");
    }
}
