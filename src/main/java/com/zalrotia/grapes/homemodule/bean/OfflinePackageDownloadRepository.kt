/*
 * Turns the offline packages that the home repository lists for the user's study plans and voice
 * into OkDownload tasks, then starts them, rebinds to ones already in flight, or only reports
 * them. startOrBindDownloadTasks takes each task from getCategoryDownloadTasks and picks an action
 * by its status. The listener from getListener reports progress only for tasks carrying tag
 * 1008611, which it sets in taskStart and clears in taskEnd. Finished packages are unzipped on the
 * io scheduler before the callback hears COMPLETED on the main thread. Nothing happens until the
 * returned Observable is subscribed.
 */
package com.zalrotia.grapes.homemodule.bean

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.log.errorWithStackTrace
import com.zalrotia.grapes.common.util.ZipUtil
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.homemodule.util.OfflineHelper
import com.zalrotia.grapes.thirdpartys.okdownload.buildAutoUnzip
import com.zalrotia.grapes.thirdpartys.okdownload.isAutoUnzip
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

@ActivityScope
class OfflinePackageDownloadRepository @Inject constructor(
        private val offlinePackageCheckRepository: HomeRepository,
        private val fileManager: FileManager,
        private val studyPlanApi: StudyPlanApi,
        private val userApi: UserApi) {

    fun startOrBindDownloadTasks(startDownload: Boolean, autoUpdate: Boolean, callback: DownloadCallback): Observable<Any> {
        // Each task is handled only for its side effects; the lambda's value is that of the when
        // block, so subscribers receive no task data.
        val ret: Observable<Any> = getCategoryDownloadTasks(autoUpdate).map {
            val status = StatusUtil.getStatus(it)
            // A running or pending task is already in the dispatcher, so it is not enqueued again.
            // Its listener is swapped for one bound to this callback, and the tag is set here
            // because its taskStart may have fired before this listener existed.
            when (status == StatusUtil.Status.RUNNING || status == StatusUtil.Status.PENDING) {
                true -> {
                    // tag 1008611 marks a task whose progress is reported to the callback
                    it.addTag(1008611, 1)
                    it.replaceListener(getListener(callback))
                }
                else -> {
                    // Without startDownload, an idle task is only reported as UNKNOWN and no
                    // download is queued.
                    when (startDownload) {
                        true -> {
                            it.enqueue(getListener(callback))
                            // PENDING is reported at once, before any listener event arrives, so
                            // the caller sees the queued state straight away.
                            callback.updateState(it, StatusUtil.Status.PENDING)
                        }
                        else -> {
                            callback.updateState(it, StatusUtil.Status.UNKNOWN)
                        }
                    }
                }
            }
        }
        return ret
    }

    private fun getCategoryDownloadTasks(autoUpdate: Boolean): Observable<DownloadTask> {
        // The ids are joined with commas, so [3, 7] becomes "3,7".
        val wantedStudyPlans = studyPlanApi.getStudyPlanIds().joinToString(",")
        val notifyFlag = if (userApi.isDefaultPronunciationUs()) 4 else 2

        // Bit 1 (pictures) is always set, plus 4 for the US voice, else 2 for the UK voice: 5 or 3.
        val needUpdateTag = 1 or notifyFlag
        return offlinePackageCheckRepository.getOfflinePackages(wantedStudyPlans, needUpdateTag, autoUpdate)
                .map {
                    // The download is written to a temp file. The package name is the filename,
                    // which taskEnd later uses as the unzip folder name.
                    DownloadTask.Builder(OfflineHelper.getDownloadUrl(it), fileManager.getTempFilename())
                            .setFilename(it.packageName)
                            .setMinIntervalMillisCallbackProcess(16)
                            .setAutoCallbackToUIThread(true)
                            .setPassIfAlreadyCompleted(true)
                            .buildAutoUnzip()
                }
                .map { OkDownload.with().downloadDispatcher().findSameTask(it) ?: it }
    }

    private fun getListener(callback: DownloadCallback): DownloadListener {
        return object : DownloadListener1() {

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // Progress without the tag is dropped, so only tasks that started or were rebound
                // here update the callback.
                task.getTag(1008611)?.let {
                    // When the task's start reaches the main thread after bytes were written, the listener's
                    // model starts from those bytes and counts them again as their progress arrives.
                    callback.updateState(task, StatusUtil.Status.RUNNING, minOf(currentOffset, totalLength), totalLength)
                }

            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            }

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
            }

            @Synchronized override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                task.addTag(1008611, 1)
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                // The tag is cleared first, so late progress events for an ended task are not
                // reported.
                task.removeTag(1008611)

                when (cause) {
                    EndCause.COMPLETED -> {
                        // The pack is unzipped into rootDir/packageName before it counts as done.
                        Completable.fromAction {
                            // If the task has no file, the !! throws inside fromAction and the
                            // error branch reports UNKNOWN with the stack trace.
                            if (task.isAutoUnzip()) ZipUtil.unZipAndDeleteSourceFile(task.file!!, File(fileManager.getRootDir(), task.filename))
                        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                            callback.updateState(task, StatusUtil.Status.COMPLETED)
                        }, {
                            callback.updateState(task, StatusUtil.Status.UNKNOWN)
                            errorWithStackTrace(it)
                        })
                    }
                    EndCause.CANCELED -> {
                        callback.updateState(task, StatusUtil.Status.UNKNOWN)
                    }
                    else -> {
                        // Every other end cause counts as a failure. realCause may be null here
                        // and is logged as it is.
                        callback.updateState(task, StatusUtil.Status.UNKNOWN)
                        errorWithStackTrace(realCause)
                    }
                }
            }

        }.apply {
            // This lets the listener rebuild its progress model for tasks whose start it never
            // saw, which happens for tasks rebound through replaceListener.
            setAlwaysRecoverAssistModel(true)
        }
    }

    interface DownloadCallback {
        /**
         * offset and total stay 0 except for RUNNING progress updates.
         */
        fun updateState(task: DownloadTask, state: StatusUtil.Status, offset: Long = 0, total: Long = 0)
    }
}
