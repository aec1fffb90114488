/*
 * Supplies the home screen's data as RxJava observables. Word counts and today's study state are
 * computed from the injected database session on the io scheduler. Study days and homework are
 * passed straight through from other APIs. The class keeps no state between calls beyond its
 * injected dependencies.
 */
package com.zalrotia.grapes.homemodule.mvvm.model

import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.homemodule.bean.HomeWordStateBean
import com.zalrotia.grapes.homeworkmodule._apis_.HomePageHomeworkData
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import com.zalrotia.grapes.wordmodule.api2.StudyTaskManagerApi
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class HomeFragmentModel @Inject constructor(
        private val daoSession: Observable<DaoSession>,
        private val dbHelperApi: DbHelperApi,
        private val studyTaskManagerApi: StudyTaskManagerApi,
        private val userWordDataApi: UserWordDataApi,
        private val homeworkApi: HomeworkApi
) {
    fun getAllLearnWordCount(): Observable<Int> {
        // subscribeOn moves the subscription to daoSession, and with it the count query inside
        // map, onto the io scheduler; the caller still chooses the thread where results are
        // observed.
        return daoSession.subscribeOn(Schedulers.io()).map {dbHelperApi.getAllLearnedWordCount(it)}
    }

    fun getWordState(): Observable<HomeWordStateBean> {
        return daoSession.subscribeOn(Schedulers.io())
                .map {
                    // Four separate queries run on the same session: what is still due today and
                    // what has already been done today, for both reviews and new words.
                    val todayReviewCount = dbHelperApi.getTodayNeedReviewCount(it)
                    val todayNewWordCount = dbHelperApi.getTodayNeedStudyNewCount(it)
                    val todayHadNewWordCount = dbHelperApi.getTodayHasLearnNewWordCount(it)
                    val todayHadReviewCount = dbHelperApi.getTodayHasReviewWordCount(it)

                    //已经复习的+今天还需要复习的.今天全部复习的
                    val totalReviewCount = todayReviewCount + todayHadReviewCount

                    // 今天已经学习的新词 + 今天需要学习的新词 ====> 今天全部要学习的新词
                    val totalNewWordCount = todayNewWordCount + todayHadNewWordCount

                    // The state below depends only on this timestamp and the two "already done"
                    // counts. A timestamp from another study day gives 1 whatever the counts are.
                    // Today with 0 new words and 0 reviews done gives 2. Today with 3 reviews done
                    // gives 3.
                    val startStudyTimestamp = studyTaskManagerApi.getSelectWordTime() //开始学习的时间戳

                    // 1: 今天未开始学习, 2: 今天已开始但还没学习新词和复习, 3: 今天已学习过
                    val todayState:Int = if (!DateTimeUtil.isWithinStudyDay(startStudyTimestamp)) {

                        //开始学习的时间戳所属的日期是 非今天
                        1
                    } else {
                        //是今天开始学习的
                        if (todayHadNewWordCount == 0 && todayHadReviewCount == 0) {
                            //今天刚开始学习,还没学习新词和复习
                            2
                        } else {
                            //已经学习新词和单词
                            3
                        }

                    }
                    // Remaining counts travel alongside the totals. For example, 5 reviews left
                    // plus 7 done gives todayReviewCount 5 and totalReviewCount 12.
                    HomeWordStateBean(todayState, todayReviewCount, totalReviewCount, todayNewWordCount, totalNewWordCount)
                }
    }

    /**
     * No scheduler is set here, unlike the database methods, so threading is whatever the
     * underlying API applies.
     */
    fun getHasStudyDays():Observable<Long>{
        return userWordDataApi.getHasStudyDays()
    }

    fun getHomeworkFromNet(): Observable<HomePageHomeworkData> {
        return homeworkApi.getHomework()
    }

}
