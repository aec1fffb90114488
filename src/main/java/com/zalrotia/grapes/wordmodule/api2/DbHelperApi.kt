/*
 * Declares the word module's database queries: category names, the books of a group, counts of new
 * and reviewed words per homework or per day, today's review words, and adding study words. Every
 * method except the book-id lookup takes the caller's DaoSession, and the interface declares no
 * session of its own. The homework result packs three strings and two integers into nested Triple
 * and Pair values. The per-homework review count is bounded by start and end times that the caller
 * supplies.
 */
package com.zalrotia.grapes.wordmodule.api2

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategory
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import io.reactivex.Observable

/**
 * Unlike the other lookups, this takes no DaoSession and delivers the new id through an Observable
 * rather than returning it directly.
 */
interface DbHelperApi {
    /**
     * 取得分类名称
     */
    fun getCategoryName(daoSession: DaoSession, categoryId: Long): String

    /**
     * 取得该组所有的词书
     */
    fun getAllBookByGroupId(daoSession: DaoSession, groupId: Int): List<TGpCategory>

    /**
     * 根据newGroupId与oldBookId取得新的bookId
     */
    fun getNewBookIdByNewGroupIdAndOldBookId(newGroupId: Int, oldBookId: Long): Observable<Long>

    /**
     * 取得一次任务已经学过的新词的数量
     */
    fun getAHomeworkHasLearnNewWordCount(daoSession: DaoSession): Int

    /**
     * 取得一次任务（startTime到endTime之间）已经复习过的单词（老词）数量
     */
    fun getAHomeworkHasReviewWordCount(daoSession: DaoSession, startTime: Long, endTime: Long): Int

    /**
     * 取得一次任务的结果
     */
    fun getAHomeworkResult(homework: TCacheHomework, daoSession: DaoSession): Pair<Triple<String, String, String>, Pair<Int, Int>>

    /**
     * 取得所有的学习过的单词数量
     */
    fun getAllLearnedWordCount(daoSession: DaoSession): Int

    /**
     * 取得今天还需要复习的单词数量
     */
    fun getTodayNeedReviewCount(daoSession: DaoSession): Int

    /**
     * 取得今天还需要学习的新单词数量
     */
    fun getTodayNeedStudyNewCount(daoSession: DaoSession): Int

    /**
     * 取得今天需要复习的单词
     */
    fun getTodayNeedReviewWord(daoSession: DaoSession): List<TUserWordLog>

    /**
     * 取得今天已经学习的新单词数量
     */
    fun getTodayHasLearnNewWordCount(daoSession: DaoSession): Int

    /**
     * 取得今天已经复习的单词数量
     */
    fun getTodayHasReviewWordCount(daoSession: DaoSession): Int
    /**
     * Returns Unit, so a caller gets no result or count back from the scan, unlike the
     * neighbouring lookups; it only hands over the DaoSession for the scan to work through.
     */
    fun scanUnknownCategoryId(daoSession: DaoSession)

    /**
     * 添加学习单词并检查是否已存在
     */
    fun addWordForStudyCheckExists(daoSession: DaoSession, wordList: Map<Long, Pair<Long, Long>>): Boolean
}
