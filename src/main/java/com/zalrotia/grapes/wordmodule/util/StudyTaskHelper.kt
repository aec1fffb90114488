/*
 * Decides once per study day whether the word task queue must be rebuilt, by checking a stored
 * last-selection time and, on a new study day, refreshing and reloading the word factory; it also
 * reports whether today's study list is empty.
 */
package com.zalrotia.grapes.wordmodule.util

import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 任务帮助类
 */
internal object StudyTaskHelper {

    /**
     * 跨天删除数据，并扫描单词信息
     */
    fun deleteWordOnNewDayAndScanWordInfo(wordFactory: WordFactory, userPreference: UserPreference): Observable<Boolean> {
        //判断是否是同一天选词，若不是则刷新任务队列
        val result = Observable.just(wordFactory).flatMap(WordScanner(userPreference, wordFactory))

        return result.map { it }
    }

    private class WordScanner(private val userPreference: UserPreference, private val wordFactory: WordFactory) : Function<WordFactory, Observable<Boolean>> {

        /**
         * Works on the wordFactory given to the constructor, not on the argument;
         * deleteWordOnNewDayAndScanWordInfo passes the same instance for both.
         */
        override fun apply(wordFactory: WordFactory): Observable<Boolean> {

            var result: Observable<Boolean>
            val lastSelectedTime = userPreference.getLong("wordcp_select_word_time")
            // Within the same study day nothing is reloaded and false is emitted, so false means
            // the queue was kept.
            if (DateTimeUtil.isWithinStudyDay(lastSelectedTime)) {
                result = Observable.just(false)
            } else {
                //刷新任务队列
                this.wordFactory.refresh()
                // refresh() runs before loadWords(), and the stream then emits whatever loadWords
                // produces.
                result = this.wordFactory.loadWords()
            }
            return result
        }

    }

    /**
     * 是否是今天的任务已经完成
     */
    fun isTodayTaskFinish(daoSession: DaoSession): Boolean {
        // Only the first element of the pair is checked: an empty list means nothing is left to
        // study today, so the task counts as finished.
        return WordFactoryHelper.instance.getTodayNeedStudyWord(daoSession).first.isEmpty()

    }
}
