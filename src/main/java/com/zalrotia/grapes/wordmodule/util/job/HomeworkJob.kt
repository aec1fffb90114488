/*
 * Uploads each finished homework, marks locally only those the server accepted, and blocks the job
 * thread until done. SUCCESS needs every response to succeed, and an empty list counts as success;
 * anything else gives RESCHEDULE.
 */
package com.zalrotia.grapes.wordmodule.util.job

import com.evernote.android.job.Job
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable

/**
 * 后台任务：上传做完的作业，全部上传成功才算完成，否则稍后重试
 */
class HomeworkJob(private val wordFactory: WordFactory, private val commonService: CommonService) : Job() {

    override fun onRunJob(params: Params): Result = try {
        // all() emits false at the first rejected upload and disposes the remaining uploads, so
        // those wait for the rescheduled run.
        val allUploaded = wordFactory.getFinishHomework()
            .flatMap { Observable.fromIterable(it) }
            .flatMap({ commonService.updateHomework(it.id, it.status, it.finishTime.toString(), it.content, it.result) },
                { homework, response -> homework to response.success })
            .doOnNext { if (it.second) wordFactory.markFinished(it.first.id) }
            .all { it.second }
            .blockingGet()
        if (allUploaded) Result.SUCCESS else Result.RESCHEDULE
    } catch (e: Exception) {
        Logger.errorWithStackTrace(e)
        Result.RESCHEDULE
    }
}
