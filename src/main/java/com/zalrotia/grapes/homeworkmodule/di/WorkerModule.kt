/*
 * Puts UploadFinishHomeworkWorker.Factory into a Dagger map of ChildWorkerFactory keyed by the
 * worker class, so code that injects the map can find this worker's factory.
 */
package com.zalrotia.grapes.homeworkmodule.di

import com.zalrotia.grapes.common.di.key.WorkerKey
import com.zalrotia.grapes.common.worker.ChildWorkerFactory
import com.zalrotia.grapes.homeworkmodule.util.UploadFinishHomeworkWorker
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

@Module
abstract class WorkerModule {
    @Binds
    @IntoMap
    @WorkerKey(UploadFinishHomeworkWorker::class)
    abstract fun uploadFinishHomework(factory: UploadFinishHomeworkWorker.Factory): ChildWorkerFactory
}
