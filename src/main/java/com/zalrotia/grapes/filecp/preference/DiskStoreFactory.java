/*
 * Dagger factory that builds a new UserPreferenceImpl from an Android Context on every get or
 * newInstance call, reading the context provider only then; provideDiskStore builds one directly
 * from a Context.
 */
package com.zalrotia.grapes.filecp.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiskStoreFactory implements Factory {
    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public DiskStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public UserPreferenceImpl newInstance() {
        // Each call creates a separate preference object; this factory holds no instance between
        // calls.
        return provideDiskStore(contextProvider.get());
    }

    public static DiskStoreFactory create(Provider<Context> contextProvider) {
        return new DiskStoreFactory(contextProvider);
    }

    public static UserPreferenceImpl provideDiskStore(Context context) {
        return new UserPreferenceImpl(context);
    }
}
