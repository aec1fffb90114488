/*
 * Implements DbHelperApi as a thin facade over the WordFactoryHelper and CategoryFactoryHelper
 * singletons, passing each result back unchanged. Every method but one takes a DaoSession from its
 * caller and forwards it. getNewBookIdByNewGroupIdAndOldBookId instead maps the injected
 * Observable<DaoSession>, so its lookup runs only when a caller subscribes. The class holds no
 * state beyond that observable, and Dagger provides it once per activity scope.
 */
package com.zalrotia.grapes.wordmodule.userdata

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategory
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactoryHelper
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class DbHelperImpl @Inject constructor(private val daoSessionObservable: Observable<DaoSession>) : DbHelperApi {

    /**
     * The helper computes the whole count from the given session; nothing is cached here, so each
     * call queries again.
     */
    override fun getAllLearnedWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getAllLearnedWordCount(daoSession)
    }

    /**
     * The four today counts read the helper's query that counts what each name says: learned new
     * today (fm from below 200 to 200, 210 or 1000), reviewed today (fm from 200..499, not due again
     * today), new words left (level NEW) and reviews left (due, topped up from the parked ones to 120).
     */
    override fun getTodayHasLearnNewWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getTodayHasLearnWordSum(daoSession)
    }

    override fun getTodayHasReviewWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getTodayReviewedWordCount(daoSession)
    }

    /**
     * The return type is non-null, so the helper decides what to return for an id with no
     * category.
     */
    override fun getCategoryName(daoSession: DaoSession, categoryId: Long): String {
        return CategoryFactoryHelper.instance.getCategoryName(daoSession, categoryId)
    }

    override fun getAllBookByGroupId(daoSession: DaoSession, groupId: Int): List<TGpCategory> {
        return CategoryFactoryHelper.instance.getAllBookByGroupId(daoSession, groupId)
    }

    override fun getNewBookIdByNewGroupIdAndOldBookId(newGroupId: Int, oldBookId: Long): Observable<Long> {
        // Each session the observable emits gives one lookup, so a source that emits twice yields
        // two ids.
        return daoSessionObservable.map {
                CategoryFactoryHelper.instance.getNewBookIdByNewGroupIdAndOldBookId(it, newGroupId, oldBookId)
        }
    }

    /**
     * Returns only the number. getTodayNeedReviewWord returns the entries themselves from the same
     * helper.
     */
    override fun getTodayNeedReviewCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getTodayNeedReviewCount(daoSession)
    }

    override fun getTodayNeedStudyNewCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getTodayNeedStudyNewCount(daoSession)
    }

    override fun getTodayNeedReviewWord(daoSession: DaoSession): List<TUserWordLog> {
        return WordFactoryHelper.instance.getTodayNeedReviewWord(daoSession)
    }

    /**
     * Returns Unit, so callers see only the helper's changes to the session's data or any
     * exception it throws.
     */
    override fun scanUnknownCategoryId(daoSession: DaoSession) {
        WordFactoryHelper.instance.scanUnknownCategoryId(daoSession)
    }

    /**
     * Because the argument is a Map, each Long key reaches the helper at most once. The Boolean
     * result is passed through unchanged.
     */
    override fun addWordForStudyCheckExists(daoSession: DaoSession,wordList: Map<Long, Pair<Long, Long>>) :Boolean{
        return WordFactoryHelper.instance.addWordForStudyCheckExists(daoSession,wordList)
    }

    override fun getAHomeworkHasLearnNewWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.instance.getAHomeworkHasLearnNewWordCount(daoSession)
    }

    /**
     * The bounds are forwarded unchanged, so the helper's query decides their unit and whether
     * each end is inclusive. getAHomeworkHasLearnNewWordCount takes no such window.
     */
    override fun getAHomeworkHasReviewWordCount(
        daoSession: DaoSession,
        startTime: Long,
        endTime: Long
    ): Int {
        return WordFactoryHelper.instance
            .getAHomeworkHasReviewWordCount(daoSession,startTime,endTime)
    }

    /**
     * The nested Pair of three strings and two ints is built entirely by the helper and returned
     * as is.
     */
    override fun getAHomeworkResult(
        homework: TCacheHomework,
        daoSession: DaoSession
    ): Pair<Triple<String, String, String>, Pair<Int, Int>> {
        return WordFactoryHelper.instance.getAHomeworkResult(homework,daoSession)
    }


}
