package com.zalrotia.grapes.homeworkmodule.util

import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkDao
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkWord
import com.zalrotia.grapes.homeworkmodule._apis_.BHomeworkBean
import com.zalrotia.grapes.homeworkmodule._apis_.HomePageHomeworkData
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.bean.AHomeworkBean
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import io.reactivex.Observable

object HomeworkUtil {

    fun getHomework(dbHelper: DbHelperApi, gson: Gson, factory: HomeworkFactory, commonService: CommonService, observable: Observable<DaoSession>): Observable<List<HomePageHomeworkData.AH>> {
        return observable.map(fun(it: DaoSession): List<TCacheHomework> {
            return dbHelper.query(it, dbHelper.dbCacheService.tCacheHomeworkDao
                .queryBuilder().where(
                    TCacheHomeworkDao.Properties.Status.eq(0)
                )
                .orderAsc(TCacheHomeworkDao.Properties.StartTime))
        }).map { homeworks ->
            homeworks.filter { it.type != 0 }.map { homework ->
                homework to gson.fromJson<List<BHomeworkBean>>(homework.content)
            }
        }.flatMap {
            // Only the emission matters. If submitBHomeworks emits nothing, getWordHomework never
            // runs.
            factory.submitBHomeworks(it).map { true }
        }.flatMap {
            getWordHomework(dbHelper, gson, factory, commonService, observable)
        }
    }

    fun getWordHomework(dbHelper: DbHelperApi, gson: Gson, factory: HomeworkFactory, commonService: CommonService, observable: Observable<DaoSession>): Observable<List<HomePageHomeworkData.AH>> {
        return observable.map(fun(it: DaoSession): List<TCacheHomework> {
            return dbHelper.query(it, dbHelper.dbCacheService.tCacheHomeworkDao.queryBuilder().where(
                TCacheHomeworkDao.Properties.Status.eq(0),
                TCacheHomeworkDao.Properties.Type.eq(0),
                TCacheHomeworkDao.Properties.StartTime.isNotNull(),
                TCacheHomeworkDao.Properties.StartTime.notEq(0)
            ).orderAsc(
                TCacheHomeworkDao.Properties.StartTime
            ))
        }).flatMap { homeworks ->
            Observable.fromIterable(homeworks).concatMap { homework ->
                getHomeworkProgress(observable, dbHelper, gson, factory, commonService, homework)
            }.toList().toObservable()
        }
    }

    private fun getHomeworkProgress(observable: Observable<DaoSession>, dbHelper: DbHelperApi, gson: Gson, factory: HomeworkFactory, commonService: CommonService, homework: TCacheHomework): Observable<HomePageHomeworkData.AH> {
        // This state is created once per call and filled by the steps below. Subscribing twice to
        // the result would add to the same collections.
        val detailMap = mutableMapOf<Long, Pair<Long, Long>>()
        val words = mutableListOf<TCacheHomeworkWord>()
        var oldWordCount = 0
        return Observable.just(homework).map {
            it to gson.fromJson<AHomeworkBean>(it.content)
        }.doOnNext { pair ->
            pair.second.newWordDetails.map { detail ->
                detail.wordIds.split(",")
                    .filter {
                        // Splitting an empty string or one with trailing commas yields empty
                        // pieces. They are dropped before toLong, which would throw on them.
                        it.isNotEmpty()
                    }.forEach { wid ->
                        detailMap[wid.toLong()] = -100L to detail.volumeId
                        words.add(TCacheHomeworkWord(wid.toLong(), 0))
                    }
            }
        }.flatMap {
            // Review words are fetched only when oldWordDetails is null, or when it is empty and
            // the status is 0. Otherwise the existing value is kept.
            if (it.second.oldWordDetails != null) {
                if (it.second.oldWordDetails!!.isNotEmpty()) {
                    return@flatMap Observable.just(it)
                }
                if (it.first.status != 0) {
                    return@flatMap Observable.just(it)
                }
            }
            generateReviewWordForHomework(observable, dbHelper, commonService, gson, it)
        }.doOnNext {
            if (it.second.oldWordDetails?.isNotEmpty() == true) {
                it.second.oldWordDetails?.split(",")?.forEach { oid ->
                    words.add(TCacheHomeworkWord(oid.toLong(), 1))
                }
            }
            oldWordCount = it.second.oldWordCount
        }.flatMap {
            factory.submitWords(detailMap, words)
        }.flatMap {
            // This counts distinct new word ids, so duplicates across details are counted once.
            buildHomeworkProgress(observable, dbHelper, homework, detailMap.size, oldWordCount)
        }.doOnComplete {
            observable.map {
                dbHelper.refreshWords(it)
            }
        }.doOnError {
            it.printStackTrace()
        }
    }

    private fun buildHomeworkProgress(observable: Observable<DaoSession>, dbHelper: DbHelperApi, homework: TCacheHomework, newWordCount: Int, oldWordCount: Int): Observable<HomePageHomeworkData.AH> {
        return observable.map {
            val wordCount = dbHelper.countWords(it)
            val periodWordCount = dbHelper.countWordsInPeriod(it, homework.startTime, homework.endTime)
            HomePageHomeworkData.AH(homework, wordCount, newWordCount, periodWordCount, oldWordCount)
        }
    }

    private fun generateReviewWordForHomework(observable: Observable<DaoSession>, dbHelper: DbHelperApi, commonService: CommonService, gson: Gson, pair: Pair<TCacheHomework, AHomeworkBean>): Observable<Pair<TCacheHomework, AHomeworkBean>> {
        return commonService.homeworkGenerateOld(pair.first.lessonId, pair.first.taskId).map {
            pair.apply {
                second.run {
                    oldWordDetails = it.wordIds.joinToString(",")
                    oldWordCount = it.wordIds.size
                }

                first.run {
                    // Re-serialising the bean keeps the generated review ids in the stored
                    // content. A null result from toJson is stored as an empty string.
                    content = gson.toJson(this@apply.second) ?: ""
                }
            }
        }.flatMap { updated ->
            observable.map {
                dbHelper.query(
                    it,
                    dbHelper.dbCacheService.tCacheHomeworkDao.queryBuilder().where(
                        TCacheHomeworkDao.Properties.TaskId.eq(updated.first.taskId)
                    )
                )
            }.flatMap { found ->
                if (found.isNotEmpty()) {
                    observable.map {
                        dbHelper.update(it, dbHelper.dbCacheService.tCacheHomeworkDao,
                            TCacheHomeworkDao.Properties.TaskId.eq(updated.first.taskId)
                        ) {
                            updated.first
                        }
                        updated.first
                    }
                } else {
                    Observable.just(updated.first)
                }
            }.map {
                pair
            }
        }.onErrorReturnItem(pair)
    }
}
