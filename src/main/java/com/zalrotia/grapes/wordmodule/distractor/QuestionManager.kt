/*
 * init must run first. It fetches today's word ids, loads their logs, keeps those with fm below
 * 500 and fills the queue. currentQuestion and nextQuestion build a one-question list from the
 * first or second queued log once a DaoSession is emitted. answer changes fm through
 * QuestionFmManager, then drops the word or moves it to the tail. finish closes the statistics
 * that finishWord has been adding to. After each queue change the queue size is posted to
 * processLiveData.
 */
package com.zalrotia.grapes.wordmodule.distractor

import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.UserWordLog
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.PicFileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.bean.ProcessExtraBean
import com.zalrotia.grapes.wordmodule.bean.ProcessStatisticsBean
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.repository.QuestionMode
import com.zalrotia.grapes.wordmodule.repository.QuestionModeRepository
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import io.reactivex.Observable
import java.util.LinkedList

/**
 * 今天的学习任务：新词在前、到期的复习词按 fm 在后排成队列，逐词出题。
 * 题型由单词的 fm 查考查表：有例句的词用 ModeTransitionTableB（含例句题 30/40/50），
 * 没有的用 ModeTransitionTableA（只有 10/12）。答题后按表中的设置改 fm；本词未结束时排到队尾再考。
 */
open class QuestionManager(
    protected val wordFactory: WordFactory,
    private val userPreference: UserPreference,
    private val processLiveData: MutableLiveData<Int>,
    private val processStatisticsLiveData: MutableLiveData<ProcessStatisticsBean>,
    private val statisticsFactory: StatisticsFactory,
    private val fileManager: FileManager,
    private val picFileManager: PicFileManager,
    private val gradeApi: GradeApi,
    private val userApi: UserApi
) {
    private val fmManager = QuestionFmManager(wordFactory, userPreference, statisticsFactory)
    private val tableA = QuestionModeRepository.ModeTransitionTableA()
    private val tableB = QuestionModeRepository.ModeTransitionTableB()
    /**
     * Holds the words still to answer. An unfinished word goes back to the tail, so the queue
     * empties only as words finish.
     */
    private val queue = LinkedList<UserWordLog>()
    /**
     * startTime is taken when the manager is built, so finish measures learn time from
     * construction, not from init.
     */
    val statistics = ProcessStatisticsBean(startTime = DateTimeUtil.getCurrentTimeMillis())

    /**
     * Set only in init, so it keeps the starting queue size while words are answered.
     */
    var totalCount = 0
        private set

    /**
     * 今天要学的单词 id，以及其中新词与复习词的个数
     */
    open fun getWordIds(): Observable<Triple<List<Long>, Int, Int>> = wordFactory.getTodayNeedWordIds()

    /**
     * 装入单词队列，给出单词个数
     */
    fun init(): Observable<Int> = getWordIds()
        .flatMap { (ids, _, _) -> wordFactory.getWordLogs(ids) }
        .map { logs ->
            queue.clear()
            // Only logs with fm below 500 are queued. For example, from logs at 100, 310 and 500,
            // two are queued and totalCount becomes 2.
            queue.addAll(logs.filter { it.fm < 500 })
            totalCount = queue.size
            processLiveData.postValue(queue.size)
            queue.size
        }

    fun isFinished() = queue.isEmpty()

    /**
     * 队首单词的题；队列空时为 null
     */
    fun currentQuestion(): Observable<List<Question>> = questionAt(0)

    /**
     * 下一道题（用于预加载）；没有时为空列表
     */
    fun nextQuestion(): Observable<List<Question>> = questionAt(1)

    private fun questionAt(index: Int): Observable<List<Question>> {
        // An index past the end gives an Observable of an empty list. On an empty queue,
        // currentQuestion therefore emits an empty list as well.
        val wordLog = queue.getOrNull(index) ?: return Observable.just(emptyList())
        // The log is taken from the queue now, when this method is called. The question itself is
        // built later, on the daoSession emission.
        return wordFactory.daoSession.map { listOf(buildQuestion(it, wordLog)) }
    }

    fun buildQuestion(daoSession: DaoSession, wordLog: UserWordLog): Question {
        val helper = WordFactoryHelper.instance
        val groupId = gradeApi.getGroupId()
        // Both lookups depend on the user's group id, so one word can get a different table in
        // another group.
        val hasColloc = helper.hasCollocByWordIdFromLocal(daoSession, wordLog.wordId, groupId)
        val isSingleTranslation = helper.isSingleTranslationByWordId(daoSession, wordLog.wordId, groupId)
        // The lambda runs only when getQuestionMode takes the special case.
        val mode = getQuestionMode(wordLog.fm, hasColloc) {
            if (wordLog.fm == 100) {
                QuestionModeRepository.MnemonicTypeMapper.apply(helper.getMnemonicTypeByWordId(daoSession, wordLog.wordId))
            } else {
                QuestionModeRepository.BooleanModeMapper.apply(!isSingleTranslation)
            }
        }
        // collocIndex is fm / 100 - 1, with a floor of 0. For example, 310 gives 2, 199 gives 0,
        // and 50 gives -1, which is clamped to 0.
        val extra = ProcessExtraBean(wordLog.fm, isSingleTranslation, maxOf(wordLog.fm / 100 - 1, 0))
        return Question(wordLog.wordId, wordLog, mode, extra)
    }

    /**
     * 例句词的第一题（fm 100，按助记类型）与 fm 310（按是否多释义）另有选择；
     * 不在表中的 fm 按一道单词卡题处理，答对升一级并结束
     */
    fun getQuestionMode(fm: Int, hasColloc: Boolean, special: () -> QuestionMode): QuestionMode {
        // fm 100 and 310 skip the tables only for words with collocations. Without collocations
        // they are looked up like any other fm.
        if (hasColloc && (fm == 100 || fm == 310)) return special()
        val table = if (hasColloc) tableB else tableA
        // Tries the other table next, then builds a card question. For example, fm 220 found in
        // neither table gives QuestionMode(220, 10, 300, true, 220, false).
        return table[fm] ?: (if (hasColloc) tableA else tableB)[fm]
            ?: QuestionMode(fm, 10, (fm / 100 + 1) * 100, true, fm, false)
    }

    /**
     * 记下答案：改 fm 并存盘；本词结束则出队并计入统计，否则排到队尾
     */
    fun answer(question: Question, result: ProcessResult): Observable<Boolean> {
        // Passed to fmManager as the finish callback. The statistics change only when fmManager
        // calls it.
        val onFinish: (UserWordLog) -> Unit = { finishWord(it) }
        val update = when (result) {
            ProcessResult.TOO_EAST -> fmManager.setDegreeTooEasy(question, onFinish)
            ProcessResult.YES -> fmManager.setDegreeAfterAnswer(question, true, onFinish)
            else -> fmManager.setDegreeAfterAnswer(question, false, onFinish)
        }
        // The queue is changed only after the fm update emits. An update that fails leaves the
        // word where it was.
        return update.doOnNext {
            val wordLog = question.wordLog!!
            // remove uses equality and returns false if the word is already gone, and then it is
            // not re-added. A word that this answer finishes is simply dropped.
            if (queue.remove(wordLog) && !isFinishedAnswer(question, result)) {
                queue.addLast(wordLog)
            }
            processLiveData.postValue(queue.size)
        }
    }

    private fun isFinishedAnswer(question: Question, result: ProcessResult): Boolean {
        // A Question without a mode throws here.
        val settings = question.settings!!
        return when (result) {
            ProcessResult.TOO_EAST -> true
            ProcessResult.YES -> settings.isFinishIfRight
            else -> settings.isFinishIfWrong
        }
    }

    private fun finishWord(wordLog: UserWordLog) {
        // fmOld below 200 counts as a new word for its book, and 200 or more as a review. For
        // example, fmOld 100 in book 5 turns {} into {5 -> 1}.
        if (wordLog.fmOld < 200) {
            statistics.newWordMap[wordLog.categoryParentId] = (statistics.newWordMap[wordLog.categoryParentId] ?: 0) + 1
        } else {
            statistics.reviewWordCount += 1
        }
    }

    /**
     * 结束本次学习：记下学习明细并给出统计
     */
    fun finish(): ProcessStatisticsBean {
        // Each call adds learn time and a study detail again, so call it once per session.
        statistics.endTime = DateTimeUtil.getCurrentTimeMillis()
        // The elapsed time is endTime minus the startTime taken at construction, both from
        // getCurrentTimeMillis.
        statisticsFactory.addTodayLearnTime(statistics.endTime - statistics.startTime)
        statisticsFactory.addStudyDetail(statistics)
        processStatisticsLiveData.postValue(statistics)
        return statistics
    }
}
