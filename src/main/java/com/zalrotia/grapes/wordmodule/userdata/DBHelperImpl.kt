package com.zalrotia.grapes.wordmodule.userdata

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategory
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import com.zalrotia.grapes.wordmodule._apis_.arouter.DBHelperApi
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactoryHelper
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Scoped to the activity component, so one instance per activity graph.
 */
@ActivityScope
class DBHelperImpl @Inject constructor(private val daoSessionObservable: Observable<DaoSession>) : DBHelperApi {

    /**
     * Most methods take the session from the caller and run the helper synchronously on the
     * calling thread.
     */
    override fun getAllLearnedWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.getInstance().getAllLearnedWordCount(daoSession)
    }

    override fun getTodayHasLearnNewWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.getInstance().getTodayCanReviewCount(daoSession)
    }

    override fun getTodayHasReviewWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.getInstance().getTodayHasLearnNewWordCount(daoSession)
    }

    override fun getCategoryName(daoSession: DaoSession, categoryId: Long): String {
        return CategoryFactoryHelper.getInstance().getCategoryName(daoSession, categoryId)
    }

    override fun getAllBookByGroupId(daoSession: DaoSession, groupId: Int): MutableList<TGpCategory> {
        return CategoryFactoryHelper.getInstance().getAllBookByGroupId(daoSession, groupId)
    }

    /**
     * Only method that uses the injected session stream; the lookup runs when subscribed, on the
     * thread that stream emits on, once per session emitted.
     */
    override fun getNewBookIdByNewGroupIdAndOldBookId(newGroupId: Int, oldBookId: Long): Observable<Long> {
        return daoSessionObservable.map {
                CategoryFactoryHelper.getInstance().getNewBookIdByNewGroupIdAndOldBookId(it, newGroupId, oldBookId)
        }
    }

    override fun getTodayNeedReviewCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.getInstance().getTodayHasLearnWordSum(daoSession)
    }

    override fun getTodayNeedStudyNewCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.getInstance().getTodayNeedReviewCount(daoSession)
    }

    override fun getTodayNeedReviewWord(daoSession: DaoSession): MutableList<TUserWordLog> {
        return WordFactoryHelper.getInstance().getTodayNeedReviewWord(daoSession)
    }

    override fun scanUnknownCategoryId(daoSession: DaoSession) {
        WordFactoryHelper.getInstance().scanUnknownCategoryId(daoSession)
    }

    /**
     * Keys are unique Long ids, so a word repeated by the caller is already collapsed to one entry
     * before the helper sees it.
     */
    override fun addWordForStudyCheckExists(daoSession: DaoSession,wordList: MutableMap<Long, Pair<Long, Long>>) :Boolean{
        return WordFactoryHelper.getInstance().addWordsForStudyIfAbsent(daoSession,wordList)
    }

    override fun getAHomeworkHasLearnNewWordCount(daoSession: DaoSession): Int {
        return WordFactoryHelper.getInstance().getHomeworkLearnNewWordCount(daoSession)
    }

    /**
     * The time bounds are passed through unchanged; their unit and whether the ends are inclusive
     * are set by the helper.
     */
    override fun getAHomeworkHasReviewWordCount(
        daoSession: DaoSession,
        startTime: Long,
        endTime: Long
    ): Int {
        return WordFactoryHelper.getInstance()
            .getAHomeworkHasReviewWordCount(daoSession,startTime,endTime)
    }

    /**
     * The result shape comes from the helper as is; no fields are rearranged here.
     */
    override fun getAHomeworkResult(
        homework: TCacheHomework,
        daoSession: DaoSession
    ): Pair<Triple<String, String, String>, Pair<Int, Int>> {
        return WordFactoryHelper.getInstance().getAHomeworkResult(homework,daoSession)
    }


}
