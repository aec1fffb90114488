/*
 * Routes every statistics read and write to StatisticsFactoryHelper, handing it the DaoSession
 * emitted by the injected Observable. Methods that return an Observable only map the session to
 * the helper's result, so nothing touches the database until a caller subscribes. Methods
 * returning Unit subscribe at once and return immediately, dropping the Disposable, so the caller
 * cannot wait for or cancel that work. Both kinds subscribe through the single-thread scheduler
 * applied to daoSession.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TUserStudyRecord
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDailyStatistics
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDetailStatistics
import com.zalrotia.grapes.wordmodule.bean.ProcessStatisticsBean
import com.zalrotia.grapes.wordmodule.db.StatisticsFactoryHelper
import com.zalrotia.grapes.wordmodule.bean.sync.BrushRecordThrift
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 学习数据统计工厂
 */

@ActivityScope
class StatisticsFactory
@Inject constructor(daoSession: Observable<DaoSession>) {
  // One thread, so back-to-back updates of today's row run in call order.
  val daoSession: Observable<DaoSession> = daoSession.subscribeOn(Schedulers.single())

  // Built on first access, which happens inside the map or subscribe lambdas; lazy's default
  // synchronized mode keeps it to one instance even if threads race.
  private val helper by lazy {
    StatisticsFactoryHelper()
  }

  // Cold: today's row is only set up when the caller subscribes, and each new subscription calls
  // the helper again.
  fun initTodayStatistics(): Observable<TUserWordDailyStatistics> = daoSession.map { helper.initTodayStatistics(it) }
  // Returns before the update runs, because the work is queued through daoSession's subscription.
  fun addTodayLearnTime(addTime: Long) {
    daoSession.subscribe { helper.addTodayLearnTime(it, addTime) }
  }

  fun setTodayWordSum() {
    daoSession.subscribe { helper.setTodayWordSum(it) }
  }

  fun addTodayWordNew() {
    daoSession.subscribe { helper.addTodayWordNew(it) }
  }

  fun addTodayWordReview() {
    daoSession.subscribe { helper.addTodayWordReview(it) }
  }

  fun addTodayWordFamiliar() {
    daoSession.subscribe { helper.addTodayWordFamiliar(it) }
  }

  fun addTodayWordTooEasy() {
    daoSession.subscribe { helper.addTodayWordTooEasy(it) }
  }

  fun getRecent8DaysStatistics(): Observable<List<TUserWordDailyStatistics>> =
      daoSession.map { helper.getRecent8DaysStatistics(it) }

  fun getNeedSyncDetailStat(): Observable<List<TUserWordDetailStatistics>> =
      daoSession.map { helper.getNeedSyncDetailStat(it) }

  fun hasLast7DaysStat(): Observable<Boolean> =
      daoSession.map { helper.hasLast7DaysStat(it) }

  fun clearDetailStat(): Observable<Boolean> =
      daoSession.map { helper.clearDetailStat(it) }

  fun clearDailyStat(): Observable<Boolean> =
      daoSession.map { helper.clearDailyStat(it) }

  fun clearUserData(): Observable<Boolean> =
      daoSession.map { helper.clearUserData(it) }

  fun getHasStudyDays(): Observable<Long> =
      daoSession.map { helper.getHasStudyDays(it) }

  fun getNeedSyncStudyRecord(): Observable<List<TUserStudyRecord>> =
      daoSession.map { helper.getNeedSyncStudyRecord(it) }

  fun clearSyncStudyRecord() {
    daoSession.subscribe { helper.clearSyncStudyRecord((it)) }
  }

  fun addStudyDetail(processStatisticsBean: ProcessStatisticsBean) {
    daoSession.subscribe { helper.addStudyDetail(it, processStatisticsBean) }
  }

  // lastSyncTime is passed through unchanged; the helper decides how it selects rows.
  fun getNeedSyncDailyStat(lastSyncTime: Long): Observable<List<TUserWordDailyStatistics>> =
      daoSession.map { helper.getNeedSyncDailyStat(it, lastSyncTime) }

  fun insertSyncDailyStat(list: List<TUserWordDailyStatistics>): Observable<Boolean> =
      daoSession.map { helper.insertSyncDailyStat(it, list) }

  fun updateTodayStatistics(today: TUserWordDailyStatistics) {
    daoSession.subscribe { helper.updateTodayStatistics(it, today) }
  }

  // Bean and both times are captured by the lambda, so they are read when the subscription runs,
  // not when this call returns.
  fun addBrushToStudyRecord(bean: BrushRecordThrift, startTime: Long, endTime: Long) {
    daoSession.subscribe { helper.addBrushToStudyRecord(it, bean, startTime, endTime) }
  }

  fun addWordHomeworkRecord(homework: TCacheHomework, bean: ProcessStatisticsBean) {
    daoSession.subscribe {
      helper.addWordHomeworkRecord(it, homework, bean)
    }
  }


}
