/*
 * Dagger factory that builds a new AppPreferenceImpl from an Android Context on every get or
 * newInstance call, reading the context provider only then; provideStore builds one directly from
 * a Context.
 */
package com.zalrotia.grapes.filecp.preference;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextStoreFactory implements Factory {
    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public ContextStoreFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public AppPreferenceImpl newInstance() {
        // Each call creates a separate preference object; this factory holds no instance between
        // calls.
        return provideStore(contextProvider.get());
    }

    public static ContextStoreFactory create(Provider<Context> contextProvider) {
        return new ContextStoreFactory(contextProvider);
    }

    public static AppPreferenceImpl provideStore(Context context) {
        return new AppPreferenceImpl(context);
    }
}
