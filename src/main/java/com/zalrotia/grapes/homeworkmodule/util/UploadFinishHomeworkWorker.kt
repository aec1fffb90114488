/*
 * Runs as a WorkManager RxWorker that uploads finished homework in the background through
 * HomeworkUtil.uploadFinishHomework. A true result ends the work as success and shows a toast, and
 * false asks WorkManager to retry. Any error ends it as failure. The nested Factory is injected
 * with providers and builds one worker per create call, fetching a HomeworkFactory and
 * CommonService each time.
 */
package com.zalrotia.grapes.homeworkmodule.util

import android.content.Context
import android.widget.Toast
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.zalrotia.grapes.common.worker.ChildWorkerFactory
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider

class UploadFinishHomeworkWorker(
    private val appContext: Context,
    parameters: WorkerParameters,
    private val homeworkFactory: HomeworkFactory,
    private val commonService: CommonService
) : RxWorker(appContext, parameters) {

    /**
     * Overriding this makes RxWorker subscribe to the upload Single on the IO scheduler rather
     * than its default.
     */
    override fun getBackgroundScheduler(): Scheduler = Schedulers.io()

    override fun createWork(): Single<Result> {
        return HomeworkUtil.uploadFinishHomework(commonService, homeworkFactory)
            .map { isUploaded ->
                if (isUploaded) {
                    // The work runs off the main thread, so the toast is posted to the main
                    // thread, which Android requires for showing it.
                    AndroidSchedulers.mainThread().scheduleDirect {
                        Toast.makeText(appContext, "上次作业已成功提交", Toast.LENGTH_SHORT).show()
                    }
                    Result.success()
                } else {
                    // Retry makes WorkManager run the worker again later under its backoff policy.
                    Result.retry()
                }
            }
            .onErrorReturn { Result.failure() }
    }

    class Factory @Inject constructor(
        private val homeworkFactory: Provider<HomeworkFactory>,
        private val commonService: Provider<CommonService>
    ) : ChildWorkerFactory {
        /**
         * Dependencies come from the providers inside create, so each worker instance receives
         * them at the moment WorkManager builds it.
         */
        override fun create(appContext: Context, parameters: WorkerParameters): ListenableWorker {
            val homeworkFactory = homeworkFactory.get()
            val commonService = commonService.get()
            return UploadFinishHomeworkWorker(
                appContext,
                parameters,
                homeworkFactory,
                commonService
            )
        }

    }
}
