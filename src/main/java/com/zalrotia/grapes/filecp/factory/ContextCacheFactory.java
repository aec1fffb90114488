/*
 * Dagger factory that builds a new FileManagerImpl from an Android Context on every get or
 * newInstance call, reading the context provider only at that moment; provideCache builds one
 * directly from a Context.
 */
package com.zalrotia.grapes.filecp.factory;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextCacheFactory implements Factory {
    private final Provider<Context> contextProvider;

    @Override
    public Object get() {
        return newInstance();
    }

    public ContextCacheFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public FileManagerImpl newInstance() {
        // The context is looked up on each call, so every FileManagerImpl gets whatever the
        // provider returns at that moment.
        return provideCache(contextProvider.get());
    }

    public static ContextCacheFactory create(Provider<Context> contextProvider) {
        return new ContextCacheFactory(contextProvider);
    }

    public static FileManagerImpl provideCache(Context context) {
        return new FileManagerImpl(context);
    }
}
