/*
 * Dagger factory that builds a new ListenFileManagerImpl from a FileManager on every get or
 * newInstance call; the provider is read only when an instance is requested, and the static
 * provideRepository builds one directly from a FileManager.
 */
package com.zalrotia.grapes.filecp.factory;

import com.zalrotia.grapes.filecp.storage.FileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheRepositoryFactory implements Factory {
    private final Provider<FileManager> configProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public CacheRepositoryFactory(Provider<FileManager> configProvider) {
        this.configProvider = configProvider;
    }

    public ListenFileManagerImpl newInstance() {
        // A fresh repository is created on each call; whether the FileManager behind it is shared
        // depends on the provider passed in.
        return provideRepository(configProvider.get());
    }

    public static CacheRepositoryFactory create(Provider<FileManager> configProvider) {
        return new CacheRepositoryFactory(configProvider);
    }

    public static ListenFileManagerImpl provideRepository(FileManager config) {
        return new ListenFileManagerImpl(config);
    }
}
