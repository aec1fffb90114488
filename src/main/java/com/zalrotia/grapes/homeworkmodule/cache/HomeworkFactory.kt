/*
 * Turns homework table operations into Rx streams over the injected session stream. Each method
 * other than markSynced maps or flatMaps that stream, so the database work runs only when the
 * caller subscribes, once per emitted DaoSession, on whatever scheduler that stream uses. Each
 * helper result becomes the emitted value. markSynced is the exception: it subscribes by itself at
 * once.
 */
package com.zalrotia.grapes.homeworkmodule.cache

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkWord
import com.zalrotia.grapes.homeworkmodule._apis_.BHomeworkBean
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkStatus
import com.zalrotia.grapes.homeworkmodule.db.HomeworkFactoryHelper
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import io.reactivex.Observable
import javax.inject.Inject

/**
 * The homework tables as Rx streams over the session stream (HomeworkFactoryHelper does the work).
 */
@ActivityScope
class HomeworkFactory @Inject constructor(
    private val daoSessionObservable: Observable<DaoSession>,
    private val dbHelperApi: DbHelperApi
) {
    /**
     * A getter, so the shared helper instance is read on every use rather than captured at
     * construction.
     */
    private val helper get() = HomeworkFactoryHelper.instance

    fun cacheHomeworks(list: List<TCacheHomework>): Observable<Boolean> =
        daoSessionObservable.map { helper.saveHomework(it, list) }

    /**
     * Adds a not-done answer row for each question of each question type; rows already further
     * along are kept (HomeworkFactoryHelper.saveBHomework).
     */
    fun submitBHomeworks(list: List<Pair<TCacheHomework, List<BHomeworkBean>>>): Observable<Boolean> =
        daoSessionObservable.map { session ->
            list.all { (homework, beans) ->
                beans.all { bean ->
                    helper.saveBHomework(session, bean.questionIdList().map { qid ->
                        TCacheHomeworkB().apply {
                            // The enclosing all calls stop at the first save that returns false.
                            // In that case the remaining types and homeworks are not written, and
                            // the stream emits false.
                            homeworkId = homework.id
                            questionId = qid
                            type = bean.type
                            // Status 0 means a question that is not done yet.
                            status = 0
                        }
                    })
                }
            }
        }

    /**
     * Puts the homework's new words into the study list (word id -> (state, volume id)) and stores
     * the homework's word list.
     */
    fun submitWords(detailMap: Map<Long, Pair<Long, Long>>, words: List<TCacheHomeworkWord>): Observable<Boolean> =
        daoSessionObservable.map {
            // The && short-circuits. If adding the study words returns false, the homework's word
            // list is not saved and false is emitted.
            dbHelperApi.addWordForStudyCheckExists(it, detailMap) && helper.saveAHomework(it, words)
        }

    fun getFinishHomework(): Observable<List<TCacheHomework>> =
        daoSessionObservable.map { helper.getFinishHomework(it) }

    /**
     * After the server took a finished homework, it no longer waits for upload.
     */
    fun markSynced(homeworkId: Long) {
        // Subscribes immediately and keeps no Disposable, so the update runs on the thread the
        // session stream emits on and the caller cannot cancel it.
        daoSessionObservable.subscribe { session ->
            helper.getHomeworkByHomeworkId(session, homeworkId).get()?.let {
                // If no row exists for this id, nothing is written. Otherwise only the status
                // changes before the row is saved back.
                it.status = HomeworkStatus.FINISH
                helper.updateHomework(session, it)
            }
        }
    }

    /**
     * Writes through the same saveBHomework as submitBHomeworks, so these rows follow the same
     * rule about which rows are kept.
     */
    fun checkAnswers(list: List<TCacheHomeworkB>): Observable<Boolean> =
        daoSessionObservable.map { helper.saveBHomework(it, list) }

    /**
     * The number of answered questions of one type.
     */
    fun saveRecord(homeworkId: Long, type: String): Observable<Long> =
        daoSessionObservable.map { helper.getBHomeworkQuestionFinishCount(it, homeworkId, type) }

    fun updateHomework(homework: TCacheHomework): Observable<Boolean> =
        daoSessionObservable.map { helper.updateHomework(it, homework) }

    fun updateBHomework(cache: TCacheHomeworkB): Observable<Boolean> =
        daoSessionObservable.map { helper.updateBHomework(it, cache) }

    /**
     * flatMap lets a missing homework complete without emitting, since RxJava 2 streams cannot
     * carry null.
     */
    fun getHomework(homeworkId: Long): Observable<TCacheHomework> =
        daoSessionObservable.flatMap { session ->
            helper.getHomeworkByHomeworkId(session, homeworkId).get()?.let { Observable.just(it) } ?: Observable.empty()
        }

    /**
     * Reads the saved answer rows of one type for the given question ids. ProcessVM uses them to
     * prefill answers.
     */
    fun getBHomeworkAnswers(homeworkId: Long, type: String, questionIds: List<Long>): Observable<List<TCacheHomeworkB>> =
        daoSessionObservable.map { helper.getBHomeworkAnswers(it, homeworkId, type, questionIds) }

    fun clearUserHomeworkData(): Observable<Boolean> =
        daoSessionObservable.map { helper.clearUserHomeworkData(it) }
}
