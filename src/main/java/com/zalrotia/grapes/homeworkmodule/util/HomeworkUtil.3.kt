/*
 * Builds RxJava pipelines that upload finished homework through CommonService and turn cached
 * homework records into home-page data. Each step is handed to a separate function object, so the
 * methods here mostly set the order of those steps. The single-record upload narrows the server
 * response to its success flag. The bulk upload fans out over the factory's finished list and
 * reduces every result to one boolean. saveAHomework shares a map, a list and an IntRef across its
 * steps; they are created fresh on each call.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheWord
import com.zalrotia.grapes.homeworkmodule._apis_.HomePageHomeworkData
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.bean.AHomeworkBean
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import com.zalrotia.grapes.wordmodule._apis_.arouter.DBHelperApi
import io.reactivex.Observable
import io.reactivex.Single
import kotlin.jvm.internal.Ref

object HomeworkUtil {

    /**
     * Sends the record's id, status, finish time as text, content and result; the handler runs as
     * a side effect on each response before the stream is reduced to the response's success field.
     */
    fun uploadFinishHomework(
        commonService: CommonService,
        homeworkFactory: HomeworkFactory,
        homework: TCacheHomework,
    ): Observable<Boolean> {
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
     * flatMap gives each finished homework its own upload stream, and results may arrive out of
     * order; toList waits for every inner stream to complete, so the Single emits exactly once.
     */
    fun uploadFinishHomework(commonService: CommonService, homeworkFactory: HomeworkFactory): Single<Boolean> {
        return homeworkFactory.getFinishHomework()
            .flatMap(ListToObservable)
            .flatMap(CheckHomeworkMapper(commonService, homeworkFactory))
            .toList()
            .map(AllCorrectMapper)
    }

    /**
     * Single-emission stream: the record is parsed with gson, then built into the result with
     * saveToDB deciding whether it is persisted.
     */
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

        // A record with no result is treated as nothing to save and reports true without caching
        // anything.
        if (homework.result.isNullOrEmpty()) {
            return Observable.just(true)
        }
        // Otherwise the record is cached first, its result list is flattened so each item is
        // checked on its own, and the collected booleans are merged into one; toObservable
        // restores the return type of the early exit.
        return Observable.just(homework)
            .doOnNext(CacheHomeworkConsumer(homeworkFactory, homework))
            .map(ResultListParser(gson))
            .flatMap(ResultFlattener)
            .flatMap(ResultCheckMapper(homework, homeworkFactory))
            .toList()
            .map(AllTrueChecker)
            .toObservable()
    }

    private fun saveBHomeworkResult(
        bean: BHomeworkResultBean, homeworkId: Long, homeworkFactory: HomeworkFactory
    ): Observable<Boolean> {
        return Observable.just(bean).flatMap(AnswerChecker(homeworkId, homeworkFactory))
    }

    /**
     * Turns each result item into a new TCacheHomeworkB row tagged with this homework id and type,
     * counting items with non-zero status as done; statuses 0, 2, 1 give three rows and a count of
     * 2. Pair's arguments evaluate left to right, so hadDo is read only after map has finished
     * counting.
     */
    private fun changeToBHomeworkCache(
        items: MutableList<BHomeworkResultBean.Result>,
        homeworkId: Long,
        type: String
    ): Pair<List<TCacheHomeworkB>, Int> {
        var hadDo = 0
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


    fun saveAHomework(
        homework: TCacheHomework,
        gson: Gson,
        homeworkFactory: HomeworkFactory,
        daoObservable: Observable<DaoSession>,
        dbHelperApi: DBHelperApi,
        commonService: CommonService
    ): Observable<HomePageHomeworkData.AH> {

        // Filled by the collector steps and read later by the submitter and item loader.
        val newWordMap = mutableMapOf<String, TCacheWord>()
        val words = mutableListOf<Long>()
        // shared counter, updated and read by the stream steps below
        val finishCount = Ref.IntRef()
        finishCount.element = 0

        // The order matters: both collectors must run before WordIdSubmitter and
        // HomeworkItemLoader read the shared state. WordSaveAction runs only when the submitter's
        // stream completes. doOnError just prints; the error still reaches the subscriber.
        return Observable.just(homework)
            .map(ContentParser(gson))
            .doOnNext(NewWordCollector(newWordMap, words))
            .flatMap(OldWordLoader(daoObservable, dbHelperApi, commonService, gson))
            .doOnNext(OldWordIdCollector(words, finishCount))
            .flatMap(WordIdSubmitter(homeworkFactory, newWordMap, words))
            .doOnComplete(WordSaveAction(daoObservable, dbHelperApi))
            .flatMap(HomeworkItemLoader(daoObservable, dbHelperApi, homework, newWordMap, finishCount))
            .doOnError { it.printStackTrace() }
    }


    /**
     * Stores today's review word ids, comma-joined, and their count in the bean, then reserializes
     * it into the record's content; ids 3 and 7 give "3,7" and a count of 2.
     */
    private fun generateReviewWordForHomework(
        observable: Observable<DaoSession>,
        dbHelperApi: DBHelperApi,
        commonService: CommonService,
        gson: Gson,
        pair: Pair<TCacheHomework, AHomeworkBean>
    ): Observable<Pair<TCacheHomework, AHomeworkBean>> {
        return observable
            .map { daoSession ->
                dbHelperApi.getTodayNeedReviewWord(daoSession)
            }
            .map {
                pair.second.oldWordDetails =
                    it.map { wordLog -> wordLog.wordId }.joinToString(",")
                pair.second.oldWordCount = it.size
                pair.first.content = gson.toJson(pair.second)
                pair.first
            }.doOnNext { homework ->
                commonService.updateWord(
                    homework.id,
                    homework.status,
                    null,
                    homework.content,
                    null
                )
                    .subscribe({
                        //上传成功
                    }) {
                        it.printStackTrace()
                    }
            }.map { pair }
    }


    /**
     * Each DaoSession emission becomes one home-page item built from the record and the new and
     * review totals.
     */
    private fun getWordHomework(
        observable: Observable<DaoSession>,
        dbHelperApi: DBHelperApi,
        homework: TCacheHomework,
        allNew: Int,
        allReview: Int
    ): Observable<HomePageHomeworkData.AH> {

        return observable.map(
            HomeworkItemMapper(dbHelperApi, homework, allNew, allReview)
        )
    }
}
