/*
 * Reads and writes a listening module's local records through a greenDAO DaoSession: training
 * catalogue rows keyed by group id, training answer logs keyed by article id, and mock exam logs.
 * Writes made during practice set a sync flag of 1, and the getNeedSync queries collect exactly
 * those rows for upload. parseSTSyncData goes the other way: it clears every flag and then writes
 * the server's copy over the local rows. No method keeps state between calls, so callers can use
 * the shared instance or their own.
 */
package com.zalrotia.grapes.listenmodule.db

import com.zalrotia.grapes.common.db.DBUtil
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenMockLog
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenMockLogDao
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTCatalogue
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTCatalogueDao
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTLog
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTLogDao
import com.zalrotia.grapes.listenmodule.bean.answer.TrainSyncTf as LiTrainSyncTf
import org.greenrobot.greendao.database.Database
import java.io.IOException

/**
 * Holds no fields, so every method works only on the DaoSession passed in.
 */
class ListenFactoryHelper {

    fun clearAllUserData(daoSession: DaoSession): Boolean {
        // The Boolean is whatever DBUtil.catchException returns for this block, which empties all
        // three tables.
        return DBUtil.catchException {
            //清空所有专项训练
            daoSession.tUserListenSTCatalogueDao.deleteAll()
            daoSession.tUserListenSTLogDao.deleteAll()

            //清空模拟考试
            daoSession.tUserListenMockLogDao.deleteAll()
        }
    }

    /**
     * 获取本地未同步专项训练目录记录
     */
    fun getNeedSyncSTCatalogue(daoSession: DaoSession): List<TUserListenSTCatalogue> {

        return daoSession.tUserListenSTCatalogueDao.queryBuilder()
                .where(TUserListenSTCatalogueDao.Properties.syncProperty.eq(1)).list()
    }

    /**
     * 获取本地未同步专项训练做题记录
     */
    fun getNeedSyncSTLog(daoSession: DaoSession): List<TUserListenSTLog> {

        return daoSession.tUserListenSTLogDao.queryBuilder()
                .where(TUserListenSTLogDao.Properties.sync.eq(1)).list()
    }

    /**
     * 获取本地未同步考试记录
     */
    fun getNeedSyncMockLog(daoSession: DaoSession): List<TUserListenMockLog> {

        return daoSession.tUserListenMockLogDao.queryBuilder()
                .where(TUserListenMockLogDao.Properties.syncProperty.eq(1)).list()
    }

    /**
     * Matches catalogue rows whose primary key is in inList; ids with no row are left out of the
     * result.
     */
    fun getSpecializedTrainingUserCatalogue(daoSession: DaoSession, inList: List<Long>): List<TUserListenSTCatalogue> {

        return daoSession.tUserListenSTCatalogueDao.queryBuilder()
                .where(TUserListenSTCatalogueDao.Properties.Id.`in`(inList))
                .list()
    }

    /**
     * 获取本地用户考试题目记录
     */
    fun getExamMockUserCatalogue(daoSession: DaoSession, id: Long): Optional<TUserListenMockLog> {
        // load reads by primary key and gives null when no row exists, which becomes
        // Optional.empty().
        val task = daoSession.tUserListenMockLogDao.load(id)
        return if (task == null) {
            Optional.empty()
        } else Optional(task)

    }

    fun getExamMockUserCatalogue(daoSession: DaoSession, ids: List<Long>): List<TUserListenMockLog> {
        return daoSession.tUserListenMockLogDao.queryBuilder()
                .where(TUserListenMockLogDao.Properties.Id.`in`(ids)).list()
    }

    /**
     * 获取用户专项训练记录
     */
    fun getUserTrainingCatalogue(daoSession: DaoSession, groupId: Long): TUserListenSTCatalogue? {

        return daoSession.tUserListenSTCatalogueDao.load(groupId)
    }

    /**
     * 获取本地用户专项训练记分卡
     */
    fun getUserTrainingLog(daoSession: DaoSession, articleId: Long): TUserListenSTLog? {

        return daoSession.tUserListenSTLogDao.load(articleId)
    }

    /**
     * The LongArray is turned into a List because the in condition is given a list.
     */
    fun getUserTrainingLog(daoSession: DaoSession, articleIds: LongArray): List<TUserListenSTLog> {
        return daoSession.tUserListenSTLogDao.queryBuilder()
                .where(TUserListenSTLogDao.Properties.Id.`in`(articleIds.toList())).list()
    }

    /**
     * 保存长对话步骤1提交结果
     *
     * @param needDoCorrect 为 false 时直接标记完成
     */
    @Throws(IOException::class)
    fun recordLongConversationStep0Result(daoSession: DaoSession, groupId: Long, articleId: Long,
                                          userAnswer: IntArray, rightNum: Int, needDoCorrect: Boolean) {

        //保存做题记录
        recordSpecilizedTrainingLog(daoSession, articleId, userAnswer.joinToString(","))

        //保存记分卡
        recordSpecilizedTrainingCatalogueStep0(daoSession, groupId, rightNum, needDoCorrect)
    }

    fun recordSpecilizedTrainingLog(daoSession: DaoSession, articleId: Long, userAnswer: String) {

        // A new entity is written with insertOrReplace, so an existing log for this article is
        // replaced as a whole row.
        val log = TUserListenSTLog()
        log.id = articleId
        log.userAnswer = userAnswer
        log.sync = 1 //标记为待同步
        daoSession.tUserListenSTLogDao.insertOrReplace(log)
    }

    fun recordSpecilizedTrainingCatalogueStep0(daoSession: DaoSession, groupId: Long, rightNum: Int,
                                               needDoCorrect: Boolean) {
        // Built from scratch and written with insertOrReplace, so an endTime or other field from
        // an earlier row is not kept unless set here.
        val catalogue = TUserListenSTCatalogue()
        catalogue.id = groupId
        catalogue.score = rightNum
        catalogue.sync = 1
        if (!needDoCorrect) {
            //不需要继续完成后续流程，则直接标记完成
            catalogue.endTime = System.currentTimeMillis()
        }
        daoSession.tUserListenSTCatalogueDao.insertOrReplace(catalogue)
    }

    /**
     * 保存长对话步骤2的完成记录
     */
    fun recordSpecilizedTrainingStep1Result(daoSession: DaoSession, groupId: Long) {

        // Does nothing when no catalogue row exists for groupId; update changes only a row that is
        // already there.
        val catalogue = daoSession.tUserListenSTCatalogueDao.load(groupId)
        if (catalogue != null) {
            catalogue.endTime = System.currentTimeMillis()
            catalogue.sync = 1
            daoSession.tUserListenSTCatalogueDao.update(catalogue)
        }
    }

    /**
     * 进入专项训练，标记为开始训练
     */
    fun initSpecilizedTrainingCatalogue(daoSession: DaoSession, groupId: Long) {

        val catalogue = daoSession.tUserListenSTCatalogueDao.load(groupId)
        // Inserts only when the row is missing, so entering the same training again keeps its
        // score and end time.
        if (catalogue == null) {
            val newCatalogue = TUserListenSTCatalogue()
            newCatalogue.id = groupId
            newCatalogue.score = 0
            newCatalogue.sync = 1
            daoSession.tUserListenSTCatalogueDao.insert(newCatalogue)
        }
    }

    /**
     * 保存用户考试数据
     */
    fun saveUserExamMockLog(daoSession: DaoSession, log: TUserListenMockLog) {
        // The mock log is looked up by paperId, which serves as its key here.
        val userExam = daoSession.tUserListenMockLogDao.load(log.paperId)
        // A null score maps to -1 and is overwritten; a stored score of 0 gives compareTo 0, so
        // the new log is dropped, while a stored -1 gives -1 and is replaced.
        if (userExam != null && (userExam.score?.compareTo(0F) ?: -1) >= 0) {//记分卡已存在且成绩>=0
            //已经提交过成绩，由于使用insertOrReplace最后一次成绩，会覆盖掉前次成绩
            //故放弃存储成绩
            return
        }

        daoSession.tUserListenMockLogDao.insertOrReplace(log)
    }

    /**
     * 清理同步记录
     */
    private fun clearSyncFlag(database: Database, tableName: String) {

        // Runs on the whole table with no WHERE clause, so every row is marked as synced.
        database.execSQL("update $tableName set sync=0")
    }

    /**
     * Applies a server sync payload: all local flags are cleared first, then server rows replace
     * local rows that have the same keys.
     */
    fun parseSTSyncData(daoSession: DaoSession, tf: LiTrainSyncTf) {

        //目录
        clearSyncFlag(daoSession.database, "user_listen_mock_log")
        // The catalogue and log rows are also cleared here, so local pending records that have the
        // same id as server rows are overwritten by the server copy.
        clearSyncFlag(daoSession.database, "user_listen_specilized_training_catalogue")
        clearSyncFlag(daoSession.database, "user_listen_specilized_training_log")

        val catalogueList = tf.catalogueList.map { item ->
            val sd = TUserListenSTCatalogue()
            sd.id = item.id
            sd.endTime = item.endTime
            // The server score is converted with toInt because the catalogue stores an Int score.
            sd.score = item.score.toInt()
            sd
        }
        // Each InTx call runs in its own transaction, so the three tables are not updated together
        // atomically.
        daoSession.tUserListenSTCatalogueDao.insertOrReplaceInTx(catalogueList)

        //做题记录
        val logList = tf.logList.map { item ->
            val ui = TUserListenSTLog()
            ui.id = item.id
            // The server item's name field fills userAnswer.
            ui.userAnswer = item.name
            ui
        }
        daoSession.tUserListenSTLogDao.insertOrReplaceInTx(logList)

        //考试
        val examLogList = tf.examMockList.map { item ->
            val sd = TUserListenMockLog()
            sd.paperId = item.id
            sd.time = item.time
            sd.userAnswer = item.userAnswer
            // Mock scores are kept as Float, matching the 0F comparison in saveUserExamMockLog.
            sd.score = item.score.toFloat()
            sd
        }
        daoSession.tUserListenMockLogDao.insertOrReplaceInTx(examLogList)
    }

    companion object {
        /**
         * Created on first access; Kotlin's default lazy mode synchronizes that creation, so all
         * callers get the same instance.
         */
        val instance by lazy { ListenFactoryHelper() }
    }
}
