/*
 * Dagger factory that builds a new FileIndex from a FileManager on every get or newInstance call,
 * reading the provider only at that moment; the static provideIndex builds one directly from a
 * FileManager that is already in hand.
 */
package com.zalrotia.grapes.filecp.factory;

import com.zalrotia.grapes.filecp.storage.FileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheIndexFactory implements Factory {
    private final Provider<FileManager> configProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public CacheIndexFactory(Provider<FileManager> configProvider) {
        this.configProvider = configProvider;
    }

    public FileIndex newInstance() {
        // The FileManager is fetched here rather than in the constructor, so the provider is not
        // read until an index is actually needed.
        return provideIndex(configProvider.get());
    }

    public static CacheIndexFactory create(Provider<FileManager> configProvider) {
        return new CacheIndexFactory(configProvider);
    }

    public static FileIndex provideIndex(FileManager config) {
        return new FileIndex(config);
    }
}
