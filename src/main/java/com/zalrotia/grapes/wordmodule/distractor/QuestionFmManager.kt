/*
 * Applies the result of one answered question to that word's log record. It computes the new fm
 * from the question's settings, or forces 1000 when the word is marked too easy. It then updates
 * the log's fm, timestamps, next test time and level in place inside a doOnNext, and saves the log
 * through wordFactory. Both public methods end in the shared update chain. After the save, that
 * chain runs the caller's callback and bumps today's counters, but only when the word is finished.
 * Nothing is mutated or saved until the returned Observable is subscribed.
 */
package com.zalrotia.grapes.wordmodule.distractor

import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.UserWordLog
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.wordmodule.constants.WordState
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.FmLevelRules
import io.reactivex.Observable

/**
 * 答完题后，单词fm的计算
 */
class QuestionFmManager(val wordFactory: WordFactory, val userPreference: UserPreference, val statisticsFactory: StatisticsFactory) {

    /**
     * 设置答完题后本单词的FM
     * @param question 单词log
     * @param isRightAnswer 是否答对
     * @param method 更新fam后，执行一些后续任务
     * @return 更新 WordLog 后的observable
     */
    fun setDegreeAfterAnswer(question: Question, isRightAnswer: Boolean, method: (UserWordLog) -> Unit): Observable<Boolean> {

        // The !! checks throw NullPointerException right away, before any Observable exists, if
        // the question lacks a log or settings.
        val wordLog = question.wordLog!!
        val settings = question.settings!!

        // The fm is captured before mutation so it can be stored as fmOld. It is also passed on to
        // getNextTestTime and update, which uses it to count the word as new or review.
        val oldFm = wordLog.fm
        // 根据 答题对错 和 答题设置 设置新的FM值
        val newFm = if (isRightAnswer) {
            settings.nextFmIfRight
        } else {
            settings.nextFmIfWrong
        }
        // 根据答题对错决定本词是否结束考查
        val isFinishAfterAnswer = if (isRightAnswer) {
            settings.isFinishIfRight
        } else {
            settings.isFinishIfWrong
        }

        return Observable.just(question)
                .doOnNext {
                    val oldLevel = wordLog.fmLevel

                    wordLog.fm = newFm
                    wordLog.fmOld = oldFm
                    wordLog.lastTestTime = DateTimeUtil.getCurrentTimeMillis()
                    wordLog.nextTestTime = getNextTestTime(isFinishAfterAnswer, oldFm, newFm)
                    wordLog.fmLevel = getNewFmLevel(newFm)
                    // A correct answer leaves timeForget as it was.
                    if (!isRightAnswer) {
                        // 答错了单词，设置遗忘时间
                        wordLog.timeForget = wordLog.lastTestTime
                    }
                    // unFamiliarTime is set only on the step from NEW to REVIEW; other level
                    // changes keep its previous value.
                    if (oldLevel == WordState.NEW.value && wordLog.fmLevel == WordState.REVIEW.value) {
                        // 刚刚从新词进入复习等级，设置不熟悉时间
                        wordLog.unFamiliarTime = wordLog.lastTestTime
                    }
                }.flatMap {
                    update(wordLog, oldFm, isFinishAfterAnswer, method)
                }
    }

    /**
     * 设置答完题后本单词的FM
     * @param question 单词log
     * @param method 更新fam后，执行一些后续任务
     * @return 更新 WordLog 后的observable
     */
    fun setDegreeTooEasy(question: Question, method: (UserWordLog) -> Unit): Observable<Boolean> {

        val wordLog = question.wordLog!!

        val oldFm = wordLog.fm

        return Observable.just(question)
                .doOnNext {

                    val oldLevel = wordLog.fmLevel

                    // An fm of 1000 makes update count the word as too easy, and update is always
                    // called with isFinish true here.
                    wordLog.fm = 1000
                    wordLog.fmOld = oldFm
                    wordLog.lastTestTime = DateTimeUtil.getCurrentTimeMillis()
                    wordLog.nextTestTime = StudyIntervalDays.DELAY_NEXT_TIME
                    wordLog.fmLevel = WordState.TOO_EASY.value
                    // Only a word leaving NEW gets unFamiliarTime, so marking a review word too
                    // easy keeps its old value.
                    if (oldLevel == WordState.NEW.value) {
                        // 刚刚达到超容易等级，设置不熟悉时间
                        wordLog.unFamiliarTime = wordLog.lastTestTime
                    }
                }.flatMap {
                    update(wordLog, oldFm, true, method)
                }
    }

    private fun update(wordLog: UserWordLog, oldFm: Int, isFinish: Boolean, method: (UserWordLog) -> Unit): Observable<Boolean> {

        return Observable.just(wordLog)
                .flatMap {
                    // The callback and statistics steps below run for each item this save emits.
                    wordFactory.saveUserWordLog(wordLog)
                }.doOnNext {
                    if (isFinish) {
                        method(wordLog)
                    }
                }.doOnNext {
                    if (isFinish) {
                        val currentFm = wordLog.fm

                        // An old fm under 200 counts as a new word. For example, oldFm 150
                        // finishing at fm 500 calls addTodayWordNew and addTodayWordFamiliar.
                        if (oldFm < 200) {
                            statisticsFactory.addTodayWordNew()
                        } else {
                            statisticsFactory.addTodayWordReview()
                        }
                        if (currentFm == 1000) {
                            statisticsFactory.addTodayWordTooEasy()
                        } else if (currentFm == 500) {
                            statisticsFactory.addTodayWordFamiliar()
                        }
                    }
                }
    }


    /**
     * Unfinished words get the current time so they come up again at once. Finished words at fm
     * 500 or more get DELAY_NEXT_TIME. Others get an interval, e.g. oldFm 100 to 300 sums
     * studyDays[1] and studyDays[2], which gives 3 days.
     */
    private fun getNextTestTime(isFinishAfterAnswer: Boolean, oldFm: Int, nextFm: Int): Long {
        val nextTestTime: Long
        if (!isFinishAfterAnswer) {
            // 答完本题，之后题目继续重复考查
            nextTestTime = DateTimeUtil.getCurrentTimeMillis()
        } else {
            nextTestTime = if (nextFm >= 500) {
                StudyIntervalDays.DELAY_NEXT_TIME
            } else {
                StudyIntervalDays.getNextTestTimeByNextFm(oldFm, nextFm)
            }
        }
        return nextTestTime
    }

    private fun getNewFmLevel(nextFm: Int): Int {
        val newLevel: Int
        // The first matching rule wins, both new-level rules map to NEW, and an fm matching no
        // rule becomes REVIEW.
        newLevel = if (FmLevelRules.isNewLevelOne(nextFm)) {
            WordState.NEW.value
        } else if (FmLevelRules.isNewLevelTwo(nextFm)) {
            WordState.NEW.value
        } else if (FmLevelRules.isFamiliarLevel(nextFm)) {
            WordState.FAMILIAR.value
        } else if (FmLevelRules.isTooEasyLevel(nextFm)) {
            WordState.TOO_EASY.value
        } else {
            WordState.REVIEW.value
        }
        return newLevel
    }

}
