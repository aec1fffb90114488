/*
 * Exposes word-homework operations through an ARouter route, with dependencies injected by init
 * before any other method is called. saveHomework parses the JSON content of each homework with
 * status 0 or 1 and fills a review word list for status-0 homework that lacks one. It then gives
 * all collected word details to wordFactory for one load-and-save step. getWordHomework builds the
 * current homework and its progress counts from each DaoSession emission, and uploadFinishHomework
 * sends finished homework to the server and marks each accepted one locally.
 */
package com.zalrotia.grapes.wordmodule.arouter

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.wordmodule._apis_.arouter.WordHomeworkApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.WordDetailMerge
import com.zalrotia.grapes.wordmodule.bean.WordDetails
import com.zalrotia.grapes.wordmodule.bean.WordHomeworkContentBean
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.db.WordStatsProvider
import github.hurshi.daggervminjector.annotation.BindVMModule
import github.hurshi.daggervminjector.extension.DaggerVM
import github.hurshi.daggervminjector.extension.AndroidDaggerVMInjection
import io.reactivex.Observable
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject

@Route(path = "/wordmodule_init/wordmoduleWordHomework")
@BindVMModule(module = BaseViewModel2::class, scope = CommonVmModule::class)
class WordHomework : WordHomeworkApi, DaggerVM {

    @Inject
    lateinit var wordFactory: WordFactory

    @Inject
    lateinit var commonService: CommonService

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var daoSession: Observable<DaoSession>

    override fun init(context: Context?) {
        // Must run before any other method, because the lateinit fields are set only here; a null
        // context makes the cast throw.
        AndroidDaggerVMInjection.inject(context?.applicationContext as Application, this)
    }

    /**
     * 缓存作业
     */
    override fun saveHomework(list: List<TCacheHomework>): Observable<Boolean> {
        // Filled per homework and keyed by homework id plus word id, while wordDetailList just
        // collects new words in arrival order.
        val wordMap = mutableMapOf<WordDetailMerge, WordDetails>()
        val wordDetailList = mutableListOf<WordDetails>()
        // Only status 0 or 1 passes the filter below, yet the whole unfiltered list still reaches
        // loadWordDetails.
        return Observable.fromIterable(list)
                .filter { homework ->
                    homework.status == 0 || homework.status == 1
                }
                .map { Pair(it, gson.fromJson<WordHomeworkContentBean>(it.content)) }
                .doOnNext { homeworkPair ->
                    //记录新作业的单词列表
                    homeworkPair.second.newWordDetails.forEach {
                        wordMap[WordDetailMerge(homeworkPair.first.id, it.wordId)] = it
                    }
                }
                .flatMap { pair ->
                    //为新作业中的老单词章节填充复习列表
                    if (pair.second.oldWordDetails.isEmpty() && pair.first.status == 0) {
                        generateReviewWordForHomework(pair)
                    } else {
                        Observable.just(pair)
                    }
                }
                .doOnNext { pair ->
                    pair.second.newWordDetails.forEach {
                        wordDetailList.add(it)
                    }
                }
                .toList()
                .toObservable()
                .flatMap {
                    val wordFilter = wordFactory.loadWordDetails(list)
                    // Yields true only when both the load and the save emit true.
                    return@flatMap wordFilter.zipWith(wordFactory.saveWordDetails(wordMap, wordDetailList)).map { it.first && it.second }
                }
    }

    private fun generateReviewWordForHomework(pair: Pair<TCacheHomework, WordHomeworkContentBean>): Observable<Pair<TCacheHomework, WordHomeworkContentBean>> {
        return wordFactory.getTodayNeed()
                .map {
                    // Joins today's review words with commas, for example apple and pear become
                    // "apple,pear", and writes the updated bean back as the homework's JSON
                    // content.
                    pair.second.oldWordDetails = it.map { word -> word.wordText }.joinToString(separator = ",")
                    pair.first.content = gson.toJson(pair.second)
                    pair.first
                }
                .doOnNext {
                    // The server update is not awaited and its errors are only printed, so local
                    // saving goes on either way.
                    commonService.updateHomework(it.id, it.status, null, it.content, null).subscribe({}, { it.printStackTrace() })
                }
                .map { pair }
    }

    override fun getWordHomework(): Observable<Triple<TCacheHomework?, Pair<Int, Int>, Pair<Int, Int>>> {
        return daoSession.map {
            val cacheHomeworkQR = WordStatsProvider.instance().getHomework(it)
            // With a homework present, emits finished-to-total counts and
            // words-in-its-time-range-to-pending counts.
            cacheHomeworkQR.get()?.apply {
                return@map Triple(this
                        , WordStatsProvider.instance().getFinishedCount(it) to WordStatsProvider.instance().getTotalCount(it)
                        , WordStatsProvider.instance().countWordsInRange(it, this.startTime, this.endTime) to WordStatsProvider.instance().getPendingCount(it))
            }
            // Without a homework, get() gives null and both count pairs are zero.
            return@map Triple(cacheHomeworkQR.get(), 0 to 0, 0 to 0)
        }
    }

    override fun uploadFinishHomework(): Observable<Boolean> {
        return wordFactory.getFinishHomework().flatMap { Observable.fromIterable(it) }
                .flatMap({
                    // The result selector pairs each homework with its server response.
                    commonService.updateHomework(it.id, it.status, it.finishTime.toString(), it.content, it.result)
                }, { homework, response -> Pair(homework, response) })
                .doOnNext { if (it.second.success) wordFactory.markFinished(it.first.id) }
                .map { it.second.success }
                .scan { result, success -> result && success }
                .doOnNext { }
    }
}
