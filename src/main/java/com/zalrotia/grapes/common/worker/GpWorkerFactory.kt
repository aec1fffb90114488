package com.zalrotia.grapes.common.worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import javax.inject.Inject
import javax.inject.Provider

/**
 * WorkManager's worker factory: builds each worker through the ChildWorkerFactory bound to its
 * class. A worker class with no factory here answers null, so WorkManager builds it by reflection.
 */
class GpWorkerFactory @Inject constructor(
    private val workerProviders: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<ChildWorkerFactory>>
) : WorkerFactory() {

    override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker? {
        val provider = workerProviders.entries.firstOrNull { it.key.name == workerClassName }?.value ?: return null
        return provider.get().create(appContext, workerParameters)
    }
}
