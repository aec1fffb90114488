/*
 * Implements HomeworkApi over the server service, the local cache (HomeworkFactory and the
 * DaoSession stream) and WorkManager. getHomework refreshes the cache from the server. It then
 * picks the earliest-starting local homework that still has status 0 and returns it for the home
 * page. B homework is saved in three steps: recordBHomeworkUserAnswer for each question, then
 * getBHomeworkUseTime, then updateBHomework. updateBHomework rewrites the homework's JSON result.
 * Once every type in the content has a score, it marks the homework LOCAL_FINISH and enqueues the
 * upload worker. The upload itself is delegated to HomeworkUtil.
 */
package com.zalrotia.grapes.homeworkmodule.util

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkDao
import com.zalrotia.grapes.homeworkmodule._apis_.BHomeworkBean
import com.zalrotia.grapes.homeworkmodule._apis_.HomePageHomeworkData
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkType
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import io.reactivex.Observable
import javax.inject.Inject

/**
 * HomeworkApi: the homework from the server, kept in the local tables, and its upload. Local
 * status 0 = to do, 2 = finished here and waiting for upload (HomeworkFactory.markSynced ends it).
 */
@ActivityScope
class HomeworkRepository @Inject constructor(
    private val commonService: CommonService,
    private val userApi: UserApi,
    private val gson: Gson,
    private val homeworkFactory: HomeworkFactory,
    private val dbHelperApi: DbHelperApi,
    private val daoSessionObservable: Observable<DaoSession>,
    private val workManager: WorkManager
) : HomeworkApi {

    companion object {
        /**
         * Status written by updateHomework and updateAHomework when a homework is finished on the
         * device.
         */
        private const val LOCAL_FINISH = 2
        /**
         * Unique work name used with REPLACE in addHomeworkWorker. A new request cancels and
         * replaces any request already queued under this name, so one upload job is kept.
         */
        private const val UPLOAD_WORK = "homeworkmodule_upload_finish_homework"
    }

    /**
     * A failed server response still reaches the cache query: it becomes just(false), and that
     * value is ignored. The home page therefore falls back to whatever is already cached locally.
     */
    override fun getHomework(): Observable<HomePageHomeworkData> {
        return commonService.getHomework(userApi.getToken())
            .flatMap { if (it.success) homeworkFactory.cacheHomeworks(it.data) else Observable.just(false) }
            .flatMap {
                // Each session the stream emits runs the query: rows with status 0, ordered by
                // start time ascending, so firstOrNull below is the earliest one to do.
                daoSessionObservable.map { session ->
                    session.tCacheHomeworkDao.queryBuilder()
                        .where(TCacheHomeworkDao.Properties.Status.eq(0))
                        .orderAsc(TCacheHomeworkDao.Properties.StartTime)
                        .list()
                }
            }
            .flatMap { list ->
                val homework = list.firstOrNull()
                // No row gives data holding null. A type B row is saved and parsed by
                // saveBHomework. Any other type loads the word homework and shows its first entry,
                // or null when that is empty.
                when {
                    homework == null -> Observable.just(HomePageHomeworkData(null))
                    homework.type == HomeworkType.B ->
                        HomeworkUtil.saveBHomework(homework, gson, homeworkFactory, true).map { HomePageHomeworkData(it) }
                    else -> HomeworkUtil.getWordHomework(dbHelperApi, gson, homeworkFactory, commonService, daoSessionObservable)
                        .map { HomePageHomeworkData(it.firstOrNull()) }
                }
            }
    }

    /**
     * A null or empty result gives a new mutable list, so updateBHomework can append a first entry
     * to it.
     */
    private fun resultsOf(homework: TCacheHomework): MutableList<BHomeworkResultBean> =
        if (homework.result.isNullOrEmpty()) mutableListOf() else gson.fromJson<MutableList<BHomeworkResultBean>>(homework.result)

    /**
     * Returns the useTime stored for this type. It is 0 when the type has no result entry, and
     * also 0 (through defaultIfEmpty) when getHomework emits nothing.
     */
    override fun getBHomeworkUseTime(homeworkId: Long, type: String): Observable<Long> {
        return homeworkFactory.getHomework(homeworkId)
            .map { homework -> resultsOf(homework).find { it.type == type }?.useTime ?: 0L }
            .defaultIfEmpty(0L)
    }

    /**
     * Stores the score and time of one question type with the answers recorded so far; when every
     * type of the homework has a score, the homework is finished and queued for upload.
     */
    override fun updateBHomework(homeworkId: Long, type: String, useTime: Long, score: Int): Observable<Boolean> {
        // The content JSON lists the homework's types and their question ids. Only this type's
        // stored answers, filtered by those ids, are copied into the result.
        return homeworkFactory.getHomework(homeworkId).flatMap { homework ->
            val beans = gson.fromJson<List<BHomeworkBean>>(homework.content)
            // A type missing from the content gives an empty id list.
            homeworkFactory.getBHomeworkAnswers(homeworkId, type, beans.find { it.type == type }?.questionIdList() ?: listOf())
                .flatMap { answers ->
                    val results = resultsOf(homework)
                    // A type without an entry gets a new one. It is appended to results, so the
                    // JSON written below includes it.
                    val result = results.find { it.type == type } ?: BHomeworkResultBean(type).also { results.add(it) }
                    val rows = answers.map { BHomeworkResultBean.Result(it.questionId, it.status, it.answer) }.toMutableList()
                    // The type "fill" fills the fill rows. Every other type goes into choice.
                    if (type == "fill") result.fill = rows else result.choice = rows
                    result.useTime = useTime
                    // A negative score keeps the earlier score. The finish check below counts only
                    // types whose score is 0 or more.
                    if (score >= 0) result.score = score
                    homework.result = gson.toJson(results)
                    // The homework is finished when every type in the content has a result with
                    // score >= 0. For example, with types fill and choice and only fill scored, it
                    // is saved unfinished. Content with no types counts as finished.
                    updateHomework(homework, beans.all { bean -> results.any { it.type == bean.type && it.score >= 0 } })
                }
        }.defaultIfEmpty(false)
    }

    override fun updateHomework(homework: TCacheHomework, isFinish: Boolean): Observable<Boolean> {
        // Status and finish time are set before the save so that the stored row carries them.
        if (isFinish) {
            homework.status = LOCAL_FINISH
            homework.finishTime = System.currentTimeMillis()
        }
        // The worker is enqueued only when the save reports true and the homework is finished.
        return homeworkFactory.updateHomework(homework).doOnNext { if (it && isFinish) addHomeworkWorker() }
    }

    override fun updateAHomework(homework: TCacheHomework, isFinish: Boolean, isUpload: Boolean): Observable<Boolean> {
        if (isFinish) {
            homework.status = LOCAL_FINISH
            homework.finishTime = System.currentTimeMillis()
        }
        return homeworkFactory.updateHomework(homework).flatMap {
            // Unlike updateHomework, this uploads right away, with no worker, and only when
            // isUpload is also set. Otherwise it emits the save result.
            if (it && isFinish && isUpload) uploadFinishHomework(homework) else Observable.just(it)
        }
    }

    override fun recordBHomeworkUserAnswer(bean: TCacheHomeworkB): Observable<Boolean> =
        homeworkFactory.updateBHomework(bean)

    override fun addHomeworkWorker() {
        // The work runs only while a network connection is available.
        val request = OneTimeWorkRequest.Builder(UploadFinishHomeworkWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        workManager.enqueueUniqueWork(UPLOAD_WORK, ExistingWorkPolicy.REPLACE, request)
    }

    override fun clearUserHomeworkData(): Observable<Boolean> = homeworkFactory.clearUserHomeworkData()

    override fun uploadFinishHomework(): Observable<Boolean> =
        HomeworkUtil.uploadFinishHomework(commonService, homeworkFactory).toObservable()

    override fun uploadFinishHomework(homework: TCacheHomework): Observable<Boolean> =
        HomeworkUtil.uploadFinishHomework(commonService, homeworkFactory, homework)
}
