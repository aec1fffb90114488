/*
 * Dagger factory that builds a new UserFileManager from a FileManager, a UserPreference and a
 * UserApi on every get or newInstance call. The three providers are stored at construction but not
 * read until an instance is requested, and the static provideManager builds the manager directly
 * from dependencies that are already in hand.
 */
package com.zalrotia.grapes.filecp.factory;

import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheManagerFactory implements Factory {
    private final Provider<FileManager> configProvider;

    private final Provider<UserPreference> settingsProvider;

    private final Provider<UserApi> apiProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public CacheManagerFactory(
            Provider<FileManager> configProvider,
            Provider<UserPreference> settingsProvider,
            Provider<UserApi> apiProvider) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.apiProvider = apiProvider;
    }

    public UserFileManager newInstance() {
        // The providers are read in the order config, settings, api, and each one is read fresh
        // for every manager built, so no dependency is cached by this factory.
        return provideManager(configProvider.get(), settingsProvider.get(), apiProvider.get());
    }

    public static CacheManagerFactory create(
            Provider<FileManager> configProvider,
            Provider<UserPreference> settingsProvider,
            Provider<UserApi> apiProvider) {
        return new CacheManagerFactory(configProvider, settingsProvider, apiProvider);
    }

    public static UserFileManager provideManager(FileManager config, UserPreference settings,
                                                 UserApi api) {
        return new UserFileManager(config, settings, api);
    }
}
