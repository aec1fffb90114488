/*
 * Keeps cached homework in the local database and the server in step, using RxJava chains over a
 * DaoSession stream. getHomework first hands pending B homework to the factory, then
 * getWordHomework builds a progress item for each pending A homework in start-time order. For each
 * A homework, getHomeworkProgress gathers word ids, asks the server for review words when needed,
 * submits the words and then counts progress. The upload and save functions send finished homework
 * and reduce per-item results to one Boolean. The session observable is subscribed again at each
 * step that needs the database, rather than being held.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkDao
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkWord
import com.zalrotia.grapes.homeworkmodule._apis_.BHomeworkBean
import com.zalrotia.grapes.homeworkmodule._apis_.HomePageHomeworkData
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkType
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.bean.AHomeworkBean
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function

object HomeworkUtil {

    /**
     * Reduces a server response to its success flag.
     */
    val SuccessFilter = Function<BaseBean<String>, Boolean> {
        it.success
    }

    /**
     * Turns one list emission into one emission per homework, so that each homework can be
     * uploaded on its own.
     */
    object ListToObservable : Function<List<TCacheHomework>, Observable<TCacheHomework>> {
        override fun apply(it: List<TCacheHomework>): Observable<TCacheHomework> {
            return Observable.fromIterable(it)
        }
    }

    class CheckHomeworkMapper(
        private val commonService: CommonService,
        private val homeworkFactory: HomeworkFactory
    ) : Function<TCacheHomework, Observable<Boolean>> {
        override fun apply(it: TCacheHomework): Observable<Boolean> {
            return uploadFinishHomework(commonService, homeworkFactory, it)
        }
    }

    /**
     * True only when no entry is false, so an empty list also gives true; [true, true] gives true
     * and [true, false] gives false.
     */
    object AllCorrectMapper : Function<List<Boolean>, Boolean> {
        override fun apply(it: List<Boolean>): Boolean {
            return !it.contains(false)
        }
    }


    fun getHomework(dbHelper: DbHelperApi, gson: Gson, factory: HomeworkFactory, commonService: CommonService, observable: Observable<DaoSession>): Observable<List<HomePageHomeworkData.AH>> {
        return observable.map(fun(it: DaoSession): List<TCacheHomework> {
            // Takes only rows with Status 0, oldest StartTime first, and keeps the B-typed ones.
            return it.tCacheHomeworkDao
                .queryBuilder().where(
                    TCacheHomeworkDao.Properties.Status.eq(0)
                )
                .orderAsc(TCacheHomeworkDao.Properties.StartTime).list()
        }).map { homeworks ->
            homeworks.filter { it.type == HomeworkType.B }.map { homework ->
                homework to gson.fromJson<List<BHomeworkBean>>(homework.content)
            }
        }.flatMap {
            // The submit result is replaced by true and used only as a trigger. If it emits
            // nothing, the word homework is never loaded.
            factory.submitBHomeworks(it).map { true }
        }.flatMap {
            getWordHomework(dbHelper, gson, factory, commonService, observable)
        }
    }

    /**
     * Selects Status 0 rows of type A whose StartTime is set and non-zero. concatMap handles them
     * one at a time, so the list keeps start-time order. An error in any homework ends the whole
     * list.
     */
    fun getWordHomework(dbHelper: DbHelperApi, gson: Gson, factory: HomeworkFactory, commonService: CommonService, observable: Observable<DaoSession>): Observable<List<HomePageHomeworkData.AH>> {
        return observable.map(fun(it: DaoSession): List<TCacheHomework> {
            return it.tCacheHomeworkDao.queryBuilder().where(
                TCacheHomeworkDao.Properties.Status.eq(0),
                TCacheHomeworkDao.Properties.Type.eq(HomeworkType.A),
                TCacheHomeworkDao.Properties.StartTime.isNotNull(),
                TCacheHomeworkDao.Properties.StartTime.notEq(0)
            ).orderAsc(
                TCacheHomeworkDao.Properties.StartTime
            ).list()
        }).flatMap { homeworks ->
            Observable.fromIterable(homeworks).concatMap { homework ->
                getHomeworkProgress(observable, dbHelper, gson, factory, commonService, homework)
            }.toList().toObservable()
        }
    }

    private fun getHomeworkProgress(observable: Observable<DaoSession>, dbHelper: DbHelperApi, gson: Gson, factory: HomeworkFactory, commonService: CommonService, homework: TCacheHomework): Observable<HomePageHomeworkData.AH> {
        // Maps each new word id to a pair whose first value is always -100L here and whose second
        // value is the detail's volumeId. Its size becomes newWordCount.
        val detailMap = mutableMapOf<Long, Pair<Long, Long>>()
        // Collects new word ids with flag 0 and review word ids with flag 1. submitWords reads it
        // only after both doOnNext steps have filled it.
        val words = mutableListOf<TCacheHomeworkWord>()
        var oldWordCount = 0
        return Observable.just(homework).map {
            it to gson.fromJson<AHomeworkBean>(it.content)
        }.doOnNext { pair ->
            pair.second.newWordDetails.map { detail ->
                detail.wordIds.split(",")
                    .filter {
                        // Empty pieces are dropped, so "12,,34," yields 12 and 34. A non-numeric
                        // piece makes toLong throw, which fails the stream.
                        it.isNotEmpty()
                    }.forEach { wid ->
                        detailMap[wid.toLong()] = -100L to detail.volumeId
                        words.add(TCacheHomeworkWord(wid.toLong(), 0))
                    }
            }
        }.flatMap {
            // The server is asked for review words only when oldWordDetails is null, or when it is
            // empty and the status is 0. Non-empty details, or empty details on a row with a
            // non-zero status, are used as they are.
            if (it.second.oldWordDetails != null) {
                if (it.second.oldWordDetails!!.isNotEmpty()) {
                    return@flatMap Observable.just(it)
                }
                if (it.first.status != 0) {
                    return@flatMap Observable.just(it)
                }
            }
            // Errors from the server are replaced by the unchanged pair, so the chain goes on
            // without review words.
            generateReviewWordForHomework(observable, dbHelper, commonService, gson, it)
        }.doOnNext {
            // A null or empty detail string adds nothing. Otherwise each comma-separated id is
            // added as a review word.
            if (it.second.oldWordDetails?.isNotEmpty() == true) {
                it.second.oldWordDetails?.split(",")?.forEach { oid ->
                    words.add(TCacheHomeworkWord(oid.toLong(), 1))
                }
            }
            // For a server request this is the number of ids returned. Otherwise it is whatever
            // the stored content held.
            oldWordCount = it.second.oldWordCount
        }.flatMap {
            factory.submitWords(detailMap, words)
        }.flatMap {
            // newWordCount is the number of distinct new word ids, not the number of rows in
            // words.
            buildHomeworkProgress(observable, dbHelper, homework, detailMap.size, oldWordCount)
        }.doOnComplete {
            // After completion, a fresh subscription clears every DaoSession it receives.
            observable.subscribe {
                it.clear()
            }
        }.doOnError {
            // The error is only printed here. It still reaches the concatMap above.
            it.printStackTrace()
        }
    }

    /**
     * Combines two database counts from dbHelper with the counts passed in. The review count is
     * limited to the homework's start and end times.
     */
    private fun buildHomeworkProgress(observable: Observable<DaoSession>, dbHelper: DbHelperApi, homework: TCacheHomework, newWordCount: Int, oldWordCount: Int): Observable<HomePageHomeworkData.AH> {
        return observable.map {
            val wordCount = dbHelper.getAHomeworkHasLearnNewWordCount(it)
            val periodWordCount = dbHelper.getAHomeworkHasReviewWordCount(it, homework.startTime, homework.endTime)
            HomePageHomeworkData.AH(homework, wordCount, newWordCount, periodWordCount, oldWordCount)
        }
    }

    /**
     * Mutates the given pair in place: the returned word ids are written into the bean, and the
     * bean is re-serialised into the homework's content. For example, ids [7, 9] give "7,9" and a
     * count of 2. Any error returns the pair as it stands at that moment.
     */
    private fun generateReviewWordForHomework(observable: Observable<DaoSession>, dbHelper: DbHelperApi, commonService: CommonService, gson: Gson, pair: Pair<TCacheHomework, AHomeworkBean>): Observable<Pair<TCacheHomework, AHomeworkBean>> {
        return commonService.homeworkGenerateOld(pair.first.lessonId, pair.first.taskId).map {
            pair.apply {
                second.run {
                    oldWordDetails = it.wordIds.joinToString(",")
                    oldWordCount = it.wordIds.size
                }

                first.run {
                    content = gson.toJson(this@apply.second) ?: ""
                }
            }
        }.flatMap { updated ->
            observable.map {
                it.tCacheHomeworkDao.queryBuilder().where(
                    TCacheHomeworkDao.Properties.TaskId.eq(updated.first.taskId)
                ).list()
            }.flatMap { found ->
                if (found.isNotEmpty()) {
                    observable.map {
                        it.tCacheHomeworkDao.update(updated.first)
                        updated.first
                    }
                } else {
                    Observable.just(updated.first)
                }
            }.map {
                // Both branches emit the same pair object that was mutated above.
                pair
            }
        }.onErrorReturnItem(pair)
    }


    fun uploadFinishHomework(
        commonService: CommonService,
        homeworkFactory: HomeworkFactory,
        homework: TCacheHomework,
    ): Observable<Boolean> {
        // SaveSuccessHandler runs on every response, whatever its success flag, before the
        // response is reduced to that flag.
        return commonService.updateWord(
            homework.id,
            homework.status,
            homework.finishTime.toString(),
            homework.content,
            homework.result
        )
            .doOnNext(SaveSuccessHandler(homeworkFactory, homework))
            .map { it.success }
    }

    /**
     * flatMap may upload several homeworks at once and finish them in any order, which is fine
     * because only the combined result matters. One failed request fails the whole Single.
     */
    fun uploadFinishHomework(commonService: CommonService, homeworkFactory: HomeworkFactory): Single<Boolean> {
        return homeworkFactory.getFinishHomework()
            .flatMap(ListToObservable)
            .flatMap(CheckHomeworkMapper(commonService, homeworkFactory))
            .toList()
            .map(AllCorrectMapper)
    }

    fun saveBHomework(
        homework: TCacheHomework,
        gson: Gson,
        homeworkFactory: HomeworkFactory,
        saveToDB: Boolean
    ): Observable<HomePageHomeworkData.BH> {
        return Observable.just(homework)
            .map(HomeworkPairParser(gson))
            .map(ResultBuilder(saveToDB, homework, homeworkFactory))
    }

    fun saveBHomeworkForRecord(
        homework: TCacheHomework,
        gson: Gson,
        homeworkFactory: HomeworkFactory
    ): Observable<Boolean> {

        // A null or empty result returns true at once, so CacheHomeworkConsumer and the checks
        // never run.
        if (homework.result.isNullOrEmpty()) {
            return Observable.just(true)
        }
        // CacheHomeworkConsumer runs first. The parsed results are then checked one by one, and
        // AllTrueChecker combines the outcomes.
        return Observable.just(homework)
            .doOnNext(CacheHomeworkConsumer(homeworkFactory, homework))
            .map(ResultListParser(gson))
            .flatMap(ResultFlattener)
            .flatMap(ResultCheckMapper(homework, homeworkFactory))
            .toList()
            .map(AllTrueChecker)
            .toObservable()
    }

    internal fun saveBHomeworkResult(
        bean: BHomeworkResultBean, homeworkId: Long, homeworkFactory: HomeworkFactory
    ): Observable<Boolean> {
        return Observable.just(bean).flatMap(AnswerChecker(homeworkId, homeworkFactory))
    }

    internal fun changeToBHomeworkCache(
        items: MutableList<BHomeworkResultBean.Result>,
        homeworkId: Long,
        type: String
    ): Pair<List<TCacheHomeworkB>, Int> {
        var hadDo = 0
        // Kotlin evaluates the arguments left to right, so hadDo is read only after map has
        // counted every item. For example, statuses [0, 2, 1] give 2.
        return Pair(items.map {
            if (it.status != 0) hadDo++
            TCacheHomeworkB().apply {
                questionId = it.questionId
                this.homeworkId = homeworkId
                this.type = type
                status = it.status
                answer = it.studentAnswer
            }
        }, hadDo)
    }
}
