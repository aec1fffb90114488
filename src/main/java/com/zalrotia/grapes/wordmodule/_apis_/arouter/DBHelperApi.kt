/*
 * Declares an ARouter IProvider contract for word-module database queries, so other modules can
 * look it up by interface alone. Most methods read synchronously through a DaoSession the caller
 * passes in. getNewBookIdByNewGroupIdAndOldBookId takes no session and returns an Observable
 * instead.
 */
package com.zalrotia.grapes.wordmodule._apis_.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategory
import io.reactivex.Observable

interface DBHelperApi : IProvider {
    fun getAllLearnedWordCount(daoSession: DaoSession): Int

    fun getTodayHasLearnNewWordCount(daoSession: DaoSession): Int

    fun getTodayHasReviewWordCount(daoSession: DaoSession): Int

    fun getCategoryName(daoSession: DaoSession, categoryId: Long): String

    fun getAllBookByGroupId(daoSession: DaoSession, groupId: Int): List<TGpCategory>

    fun getNewBookIdByNewGroupIdAndOldBookId(newGroupId: Int, oldBookId: Long): Observable<Long>

    fun getTodayNeedReviewCount(daoSession: DaoSession): Int

    fun getTodayNeedStudyNewCount(daoSession: DaoSession): Int
}
