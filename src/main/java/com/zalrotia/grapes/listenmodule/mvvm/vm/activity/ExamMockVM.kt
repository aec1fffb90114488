/*
 * Loads a paper's sections through the cache-backed service together with the user's mock log, and
 * lets the log decide which screen follows. Saved answers are written into the question beans
 * first. A logged score of 0 or more posts scoreResult. Otherwise openWithAudio posts sections
 * once the paper audio is ready, or at once when there is no download task. The listener from
 * createDownloadProgressListener drives progress as a percentage and reports whether the finished
 * file could take its final name.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import android.app.Application
import com.google.gson.Gson
import com.liulishuo.okdownload.DownloadListener
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenMockLog
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.api.CommonCache
import com.zalrotia.grapes.listenmodule.api.CommonService
import com.zalrotia.grapes.listenmodule.bean.ExamMockResultBean
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockScoreMapper
import com.zalrotia.grapes.listenmodule.util.DownloadUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.thirdpartys.okdownload.getFixedFilename
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.rx_cache2.DynamicKey
import java.io.File
import javax.inject.Inject

/**
 * An exam paper: its sections with the user's saved answers. A scored paper opens on its result
 * (scoreResult); otherwise the paper audio is fetched first (progress, -1 while unknown) and the
 * paper opens where the user left it (sections: the sections and the audio position in ms).
 */
class ExamMockVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val fileManager: ListenFileManager,
    private val commonService: CommonService,
    private val commonCache: CommonCache,
    private val listenFactory: ListenFactory,
    private val gradeApi: GradeApi,
    private val gson: Gson
) : BaseViewModel(application, netStatusHelper) {

    /**
     * sections gets null when loading or the audio download fails.
     */
    val sections by lazy(ExamMockVMSectionLongProvider)
    val scoreResult by lazy(ExamMockVMSectionFloatProvider)
    val progress by lazy(ExamMockVMIntProvider)

    fun fetchSections(examMockId: Long) {
        bindLifeCycle {
            // zipWith pairs the single section response with the single log lookup; an
            // unsuccessful response throws inside the zipper and ends in the error branch.
            commonCache.getExamMockSection(commonService.getExamMockSection(examMockId), DynamicKey(examMockId))
                .toObservable()
                .zipWith(listenFactory.getExamMockUserCatalogue(examMockId),
                    BiFunction<ExamMockSectionBean.Bean, Optional<TUserListenMockLog>, Pair<List<ExamMockSectionBean>, TUserListenMockLog?>> { bean, log ->
                        if (!bean.success) throw IllegalStateException("paper not loaded")
                        bean.data to log.get()
                    })
                .compose(loadingTransformer())
                .subscribe({ (list, log) ->
                    restoreAnswers(list, log?.userAnswer)
                    // Without a log, or with a log that has no score, -1 is used, so a score of
                    // exactly 0 still counts as scored.
                    val score = log?.score ?: -1f
                    if (score >= 0) {
                        // Sets each question's right or wrong mark for the result screen; the
                        // posted score is still the logged one, not the recomputed sum.
                        ExamMockScoreMapper().apply(list)
                        scoreResult.postValue(list to score)
                    } else {
                        // The log's time is the audio position to resume at; it is 0 when there is
                        // no log.
                        openWithAudio(examMockId, list, log?.time ?: 0L)
                    }
                }, {
                    it.printStackTrace()
                    sections.postValue(null)
                })
        }
    }

    private fun restoreAnswers(list: List<ExamMockSectionBean>, userAnswer: String?) {
        // With no saved answers (null or empty) the questions stay as loaded.
        if (userAnswer.isNullOrEmpty()) return
        val answers = gson.fromJson<List<ExamMockResultBean>>(userAnswer, ExamMockResultListTypeToken().type)
        // Answers are matched to questions by sort number; the first match wins, and questions
        // with no saved answer keep their current userAnswer.
        list.flatMap { it.items }.flatMap { it.questions }.forEach { question ->
            answers.find { it.sort == question.sort }?.let { question.userAnswer = it.userAnswer }
        }
    }

    private fun openWithAudio(examMockId: Long, list: List<ExamMockSectionBean>, position: Long) {
        val task = DownloadUtil.getExamMockDownloadTaskById(fileManager, gradeApi, examMockId)
        // With no task, sections are posted right away with the resume position.
        if (task == null) {
            sections.postValue(list to position)
            return
        }
        // -1 tells the screen the progress is not known yet, before the first byte count arrives.
        progress.postValue(-1)
        // The value that ExamMockVMDownloadCallback reports decides between posting the paper and
        // posting null.
        ExamMockVMDownloadCallback(task, this) { downloaded ->
            sections.postValue(if (downloaded) list to position else null)
        }.invoke(false)
    }

    /** Shows the download's progress; at its end the audio gets its final name and callback hears whether it is there. */
    fun createDownloadProgressListener(callback: (isExists: Boolean) -> Unit): DownloadListener {
        return object : DownloadListener1() {
            override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
                progress.postValue(-1)
            }

            override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

            override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}

            override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
                // Long arithmetic keeps large offsets from overflowing before the division; e.g.
                // 512000 of 2048000 bytes gives 25. An unknown length (0 or less) leaves the last
                // value shown.
                if (totalLength > 0) progress.postValue((currentOffset * 100 / totalLength).toInt())
            }

            override fun taskEnd(task: DownloadTask, cause: EndCause, realCause: Exception?, model: Listener1Assist.Listener1Model) {
                // Both must hold: the download completed and its file was renamed, in the same
                // folder, to getFixedFilename; a missing file or a failed rename counts as not
                // there.
                val completed = cause == EndCause.COMPLETED &&
                    task.file?.renameTo(File(task.parentFile, task.getFixedFilename())) == true
                callback(completed)
            }
        }
    }
}
