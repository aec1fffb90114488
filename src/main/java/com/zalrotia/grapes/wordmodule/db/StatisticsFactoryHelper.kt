/*
 * Keeps word-study statistics in the local database. It holds one daily row per date id, detail
 * rows for study sessions, and Thrift-serialized study records that wait for sync. Every counter
 * method goes through changeStatistics, which first makes sure today's daily row exists and then
 * writes the changed row back, so callers never create it themselves. The getNeedSync methods read
 * what is pending, insertSyncDailyStat stores received daily rows, and the clear methods empty the
 * tables. Callers use the lazily created shared instance.
 */
package com.zalrotia.grapes.wordmodule.db

import com.zalrotia.grapes.common.db.DBUtil
import com.zalrotia.grapes.common.strings.ThriftSerializer
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TUserStudyRecord
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDailyStatistics
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDailyStatisticsDao
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDetailStatistics
import com.zalrotia.grapes.usermodule._apis_.UserSession
import com.zalrotia.grapes.wordmodule.bean.ProcessStatisticsBean
import com.zalrotia.grapes.wordmodule.bean.sync.BrushRecordThrift
import com.zalrotia.grapes.wordmodule.bean.sync.WordHomeworkThrift
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import org.apache.thrift.TException

class StatisticsFactoryHelper {

    /**
     * Returns today's daily row and creates it on the first call of the day. A new row starts with
     * zero counters and zero time, and its word sum is set from the count of all learned words.
     */
    fun initTodayStatistics(daoSession: DaoSession): TUserWordDailyStatistics {
        val todayInt = DateTimeUtil.formatTodayShort().toLong()
        // The date id is the primary key, so load returns at most one row per day.
        var today = daoSession.tUserWordDailyStatisticsDao.load(todayInt)
        if (today == null) {
            val sum = WordFactoryHelper.instance.getAllLearnedWordCount(daoSession)
            today = TUserWordDailyStatistics(todayInt, 0, 0, 0, 0, 0, sum)
            daoSession.tUserWordDailyStatisticsDao.insert(today)
        }
        return today
    }

    /**
     * Loads or creates the row, changes it in memory, then updates it. initTodayStatistics has
     * already inserted the row, so update always targets an existing row.
     */
    private fun changeStatistics(daoSession: DaoSession, method: (dailyStatistics: TUserWordDailyStatistics) -> Unit) {
        val statistics = initTodayStatistics(daoSession)
        method(statistics)
        daoSession.tUserWordDailyStatisticsDao.update(statistics)
    }

    fun addTodayLearnTime(daoSession: DaoSession, addTime: Long) {
        // addTime is added as given. getHasStudyDays compares this total against 5 * 60 * 1000, so
        // it is treated as milliseconds there.
        changeStatistics(daoSession) { it.timeTotalToday += addTime }
    }

    fun setTodayWordSum(daoSession: DaoSession) {
        // Recounts the sum from the learned-word count instead of incrementing it, so the stored
        // value matches that count at the time of the call.
        changeStatistics(daoSession) { it.wordSum = WordFactoryHelper.instance.getAllLearnedWordCount(daoSession) }
    }

    fun addTodayWordNew(daoSession: DaoSession) {
        changeStatistics(daoSession) {
            // A new word raises both today's new count and the running sum. Review, familiar and
            // too-easy each touch only their own counter.
            it.wordNumNew += 1
            it.wordSum += 1
        }
    }

    fun addTodayWordReview(daoSession: DaoSession) {
        changeStatistics(daoSession) { it.wordNumReview += 1 }
    }

    fun addTodayWordFamiliar(daoSession: DaoSession) {
        changeStatistics(daoSession) { it.wordNumFamiliar += 1 }
    }

    fun addTodayWordTooEasy(daoSession: DaoSession) {
        changeStatistics(daoSession) { it.wordNumTooEasy += 1 }
    }

    /**
     * Returns up to eight of the newest rows dated today or earlier, newest first. Days without a
     * row are skipped, not filled, so the result can span more than eight calendar days or hold
     * fewer than eight rows.
     */
    fun getRecent8DaysStatistics(daoSession: DaoSession): List<TUserWordDailyStatistics> {
        val todayInt = DateTimeUtil.formatTodayShort().toLong()
        val builder = daoSession.tUserWordDailyStatisticsDao.queryBuilder()
        builder.where(TUserWordDailyStatisticsDao.Properties.DateId.le(todayInt))
                .orderDesc(TUserWordDailyStatisticsDao.Properties.DateId)
                .limit(8)
        return builder.list()
    }

    fun getNeedSyncDailyStat(daoSession: DaoSession, lastSyncTime: Long): List<TUserWordDailyStatistics> {
        // The filter is on or after the date of lastSyncTime, so the day of the last sync is
        // included again, because that day's row may have changed since.
        val startDate = DateTimeUtil.formatShortDate(lastSyncTime)
        return daoSession.tUserWordDailyStatisticsDao.queryBuilder()
                .where(TUserWordDailyStatisticsDao.Properties.DateId.ge(startDate)).list()
    }

    fun addStudyDetail(daoSession: DaoSession, processStatisticsBean: ProcessStatisticsBean) {
        // Nothing is stored when a session learned no new word and reviewed none.
        if (processStatisticsBean.newWordMap.isEmpty() && processStatisticsBean.reviewWordCount == 0)
            return
        // Each entry becomes "key,value" and the entries are joined by ";", in the map's iteration
        // order. For example, {101=3, 102=1} gives "101,3;102,1".
        val newWordDetail = processStatisticsBean.newWordMap.map { kv -> "${kv.key},${kv.value}" }.joinToString(";")

        val record = TUserWordDetailStatistics().apply {
            startTime = processStatisticsBean.startTime
            endTime = processStatisticsBean.endTime
            this.newWordDetail = newWordDetail
            reviewWordCount = processStatisticsBean.reviewWordCount
        }

        daoSession.tUserWordDetailStatisticsDao.insert(record)
    }

    fun getNeedSyncDetailStat(daoSession: DaoSession): List<TUserWordDetailStatistics> {
        // Returns all rows with no filter, so detail rows stay pending until clearDetailStat or
        // clearUserData deletes them.
        return daoSession.tUserWordDetailStatisticsDao.loadAll()
    }

    fun hasLast7DaysStat(daoSession: DaoSession): Boolean {
        // 最近7天内是否每天都有日统计记录
        val today = DateTimeUtil.formatTodayShort()
        val sixDaysAgo = DateTimeUtil.formatShortDateSixDaysAgo()
        // True only when exactly seven rows fall between the two date ids, inclusive. With one row
        // per date id, this means each of the last seven days, today included, has a row.
        return daoSession.tUserWordDailyStatisticsDao.queryBuilder()
                .where(TUserWordDailyStatisticsDao.Properties.DateId.between(sixDaysAgo, today)).count() == 7L
    }

    fun insertSyncDailyStat(daoSession: DaoSession, list: List<TUserWordDailyStatistics>) = DBUtil.catchException {
        if (list.isNotEmpty())
            // insertOrReplace overwrites a local row that has the same date id, so a received day
            // replaces the local one. An empty list skips the transaction.
            daoSession.tUserWordDailyStatisticsDao.insertOrReplaceInTx(list)
    }

    fun clearDetailStat(daoSession: DaoSession) = DBUtil.catchException {
        daoSession.tUserWordDetailStatisticsDao.deleteAll()
    }

    fun clearDailyStat(daoSession: DaoSession) = DBUtil.catchException {
        daoSession.tUserWordDailyStatisticsDao.deleteAll()
    }

    fun clearUserData(daoSession: DaoSession) = DBUtil.catchException {
        // Detail rows are cleared before daily rows.
        clearDetailStat(daoSession)
        clearDailyStat(daoSession)
    }

    fun updateTodayStatistics(daoSession: DaoSession, today: TUserWordDailyStatistics) {
        // Writes the given row as it is. The row must already exist, for example from
        // initTodayStatistics.
        daoSession.tUserWordDailyStatisticsDao.update(today)
    }

    /**
     * 获取累计打卡天数：专注学习时长>=5分钟
     */
    fun getHasStudyDays(daoSession: DaoSession): Long {
        // Counts rows from all dates that meet the threshold, not only recent ones.
        return daoSession.tUserWordDailyStatisticsDao.queryBuilder()
                .where(TUserWordDailyStatisticsDao.Properties.TimeTotalToday.ge(5 * 60 * 1000))
                .count()
    }

    @Throws(TException::class)
    fun addBrushToStudyRecord(daoSession: DaoSession, bean: BrushRecordThrift, startTime: Long, endTime: Long) {
        // The brush bean is serialized into the payload. If serialization throws TException,
        // nothing is inserted.
        val record = TUserStudyRecord().apply {
            this.startTime = startTime
            this.endTime = endTime
            count = UserSession.getUserId()
            payload = ThriftSerializer.serialize(bean)
        }
        daoSession.tUserStudyRecordDao.insert(record)
    }

    fun getNeedSyncStudyRecord(daoSession: DaoSession): List<TUserStudyRecord> {
        // Returns every stored record, brush and homework alike, until clearSyncStudyRecord
        // deletes them.
        return daoSession.tUserStudyRecordDao.loadAll()
    }

    fun clearSyncStudyRecord(daoSession: DaoSession) {
        daoSession.tUserStudyRecordDao.deleteAll()
    }

    @Throws(TException::class)
    fun addWordHomeworkRecord(daoSession: DaoSession, homework: TCacheHomework, bean: ProcessStatisticsBean) {
        // Uses the same empty check and detail string as addStudyDetail, but wraps them in a
        // Thrift object with the homework id and status.
        if (bean.newWordMap.isEmpty() && bean.reviewWordCount == 0)
            return
        val newWordDetail = bean.newWordMap.map { kv -> "${kv.key},${kv.value}" }.joinToString(";")

        val wordHomework = WordHomeworkThrift().apply {
            homeworkId = homework.id
            this.newWordDetail = newWordDetail
            reviewWordCount = bean.reviewWordCount
            state = homework.status
        }

        val record = TUserStudyRecord().apply {
            startTime = bean.startTime
            endTime = bean.endTime
            // Here count carries the homework type, while addBrushToStudyRecord puts the user id
            // in count.
            count = UserSession.getHomeworkType()
            payload = ThriftSerializer.serialize(wordHomework)
        }
        daoSession.tUserStudyRecordDao.insert(record)
    }

    companion object {
        /**
         * by lazy is synchronized by default, so only one instance is created, even across
         * threads.
         */
        val instance: StatisticsFactoryHelper by lazy { StatisticsFactoryHelper() }
    }
}
