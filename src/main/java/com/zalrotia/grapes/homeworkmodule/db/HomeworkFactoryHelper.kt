/*
 * Caches homework data in local database tables, using the DaoSession passed into each call. The
 * tables hold a homework list, a word list and per-question answer rows keyed by homework id,
 * question id and type. Incoming homework and answer lists are merged with stored rows before
 * writing, so progress saved locally is not lost. Writes run inside DBUtil.catchException and
 * return its Boolean result, while reads and deleteHomework let database exceptions reach the
 * caller.
 */
package com.zalrotia.grapes.homeworkmodule.db

import com.zalrotia.grapes.common.db.DBUtil
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkBDao
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkDao
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkWord

class HomeworkFactoryHelper {
    companion object {
        /**
         * Built on first access; Kotlin's default lazy mode is synchronized, so every caller
         * shares one instance.
         */
        val instance: HomeworkFactoryHelper by lazy {
            HomeworkFactoryHelper()
        }

    }

    /**
     * Replaces the whole homework table, so stored rows missing from the list are dropped. The
     * incoming objects are changed in place: for example, incoming status 1 against stored status
     * 2 takes the stored finishTime, content, status and result. Stored rows are loaded outside
     * catchException, so a failure there throws instead of returning false.
     */
    fun saveHomework(daoSession: DaoSession, list: List<TCacheHomework>): Boolean {
        val localHomeworks = daoSession.tCacheHomeworkDao.loadAll()

        // Keep local progress when the local copy is at least as far along as the incoming one
        list.forEach {
            val localHomework = localHomeworks.find { local -> it.id == local.id && it.status <= local.status }
            if (null != localHomework) {
                it.finishTime = localHomework.finishTime
                it.content = localHomework.content
                it.status = localHomework.status
                it.result = localHomework.result
            }
        }

        return DBUtil.catchException {
            daoSession.tCacheHomeworkDao.deleteAll()
            daoSession.tCacheHomeworkDao.insertInTx(list)
        }
    }

    /**
     * No merge is done here, so an empty list just clears the word table.
     */
    fun saveAHomework(daoSession: DaoSession, list: List<TCacheHomeworkWord>): Boolean {
        return DBUtil.catchException {
            daoSession.tCacheHomeworkWordDao.deleteAll()
            daoSession.tCacheHomeworkWordDao.insertInTx(list)
        }
    }

    fun saveBHomework(daoSession: DaoSession, list: List<TCacheHomeworkB>): Boolean {
        // Returns early because the query below reads list[0], which an empty list does not have.
        if (list.isEmpty()) {
            return true
        }
        return DBUtil.catchException {
            // Only the first element's homework id and type are queried, so items with a different
            // id or type never match and are written unchanged.
            val localHomeworks = daoSession.tCacheHomeworkBDao.queryBuilder()
                .where(
                    TCacheHomeworkBDao.Properties.HomeworkId.eq(list[0].homeworkId),
                    TCacheHomeworkBDao.Properties.Type.eq(list[0].type)
                )
                .list()

            // Keep local answers whose status is not behind the incoming one
            list.forEach {
                val homeworkB = localHomeworks.find { b -> it.homeworkId == b.homeworkId && it.questionId == b.questionId && it.type == b.type }
                // On equal status the stored answer wins.
                if (null != homeworkB && homeworkB.status >= it.status) {
                    it.status = homeworkB.status
                    it.answer = homeworkB.answer
                }
            }
            // Unlike saveHomework, stored rows not in the list are kept.
            daoSession.tCacheHomeworkBDao.insertOrReplaceInTx(list)
        }
    }

    /**
     * Any status other than 0 counts as finished.
     */
    fun getBHomeworkQuestionFinishCount(daoSession: DaoSession, homeworkId: Long, type: String): Long {
        return daoSession.tCacheHomeworkBDao.queryBuilder()
                .where(
                        TCacheHomeworkBDao.Properties.HomeworkId.eq(homeworkId),
                        TCacheHomeworkBDao.Properties.Type.eq(type),
                        TCacheHomeworkBDao.Properties.Status.notEq(0)
                ).count()
    }

    fun getFinishHomework(daoSession: DaoSession): List<TCacheHomework> {
        // 2 is the finished status
        return daoSession.tCacheHomeworkDao.queryBuilder()
                .where(TCacheHomeworkDao.Properties.Status.eq(2))
                .list()
    }

    fun updateHomework(daoSession: DaoSession, homework: TCacheHomework): Boolean {
        return DBUtil.catchException {
            daoSession.tCacheHomeworkDao.update(homework)
        }
    }

    /**
     * Only homework of type 1 is removed, and the whole word table is cleared with it. A missing
     * id or any other type does nothing.
     */
    fun deleteHomework(daoSession: DaoSession, homeworkId: Long) {
        val cacheHomework = daoSession.tCacheHomeworkDao.load(homeworkId)
        if (null != cacheHomework && cacheHomework.type == 1) {
            daoSession.tCacheHomeworkWordDao.deleteAll()
            daoSession.tCacheHomeworkDao.delete(cacheHomework)
        }
    }

    fun updateBHomework(daoSession: DaoSession, cache: TCacheHomeworkB): Boolean {
        return DBUtil.catchException {
            daoSession.tCacheHomeworkBDao.insertOrReplace(cache)
        }
    }

    fun getBHomeworkAnswers(daoSession: DaoSession, homeworkId: Long, type: String, questionIds: List<Long>): List<TCacheHomeworkB> {
        return daoSession.tCacheHomeworkBDao.queryBuilder()
            .where(
                TCacheHomeworkBDao.Properties.HomeworkId.eq(homeworkId),
                TCacheHomeworkBDao.Properties.Type.eq(type),
                TCacheHomeworkBDao.Properties.QuestionId.`in`(questionIds)
            )
            .list()
    }

    fun getHomeworkByHomeworkId(daoSession: DaoSession, homeworkId: Long): Optional<TCacheHomework> {
        // A missing row becomes an empty Optional rather than null.
        val cacheHomework = daoSession.tCacheHomeworkDao.load(homeworkId) ?: return Optional.empty()
        return Optional(cacheHomework)
    }

    fun clearUserHomeworkData(daoSession: DaoSession): Boolean {
        // The deletes run in order, so if one throws, the tables after it are left intact.
        return DBUtil.catchException {
            daoSession.tCacheHomeworkBDao.deleteAll()
            daoSession.tCacheHomeworkDao.deleteAll()
            daoSession.tCacheHomeworkWordDao.deleteAll()
        }
    }
}
