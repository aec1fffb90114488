/*
 * A Dagger factory that turns a provider of a map from worker classes to ChildWorkerFactory
 * providers into a GpWorkerFactory. Every get call reads the map provider again and builds a new
 * GpWorkerFactory, with no caching here. The static create and newWorkerFactory methods build an
 * instance without an existing factory.
 */
package com.zalrotia.grapes.common.worker;

import androidx.work.ListenableWorker;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class WorkerFactoryFactory implements Factory<GpWorkerFactory> {
    /**
     * The map provider is only resolved in createWorkerFactory, not when this factory is built.
     */
    private final Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerProviders;

    @Override
    public GpWorkerFactory get() {
        return createWorkerFactory();
    }

    public WorkerFactoryFactory(
            Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerProviders) {
        this.workerProviders = workerProviders;
    }

    public GpWorkerFactory createWorkerFactory() {
        // This reads the map at call time, so it picks up whatever the provider returns then.
        return newWorkerFactory(workerProviders.get());
    }

    public static WorkerFactoryFactory create(
            Provider<Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>>> workerProviders) {
        return new WorkerFactoryFactory(workerProviders);
    }

    public static GpWorkerFactory newWorkerFactory(Map<Class<? extends ListenableWorker>, Provider<ChildWorkerFactory>> workerProviders) {
        return new GpWorkerFactory(workerProviders);
    }
}
