/*
 * Implements the user word data API by passing work to the injected word, statistics, file and
 * homework components. Clearing is one Observable chain that runs only when subscribed, with each
 * step in order, while the study-day count is passed straight through from statistics.
 */
package com.zalrotia.grapes.wordmodule.userdata

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import io.reactivex.Observable
import javax.inject.Inject

/**
 * 用户单词数据需要对外开放的api接口
 */
@ActivityScope
class UserWordDataApiImpl @Inject constructor(
    private val userPreference: UserPreference,
    private val wordFactory: WordFactory,
    private val statisticsFactory: StatisticsFactory,
    private val fileManager: FileManager,
    private val homeworkApi: HomeworkApi
) : UserWordDataApi {

    /**
     * The emitted Boolean is whatever the homework upload emits, since that is the last flatMap;
     * an error at any step skips the later steps, is printed, and still reaches the subscriber.
     */
    override fun clearUserWordData(): Observable<Boolean> {
        // userPreference only seeds the chain; the database-loading stop runs first, before any
        // deletion starts.
        return Observable.just(userPreference)
            //修改状态，以进行不再从数据库加载数据
            .doOnNext { wordFactory.stopLoadFromDb() }
            //删除学习计划
            .doOnNext { StudyPlanUtil.getStudyPlanFile(fileManager).delete() }
            //删除学习的单词
            .flatMap { wordFactory.deleteAllWords() }
            //删除统计数据
            .flatMap { statisticsFactory.clearUserData() }
            //作业状态还回
            .flatMap { homeworkApi.uploadFinishHomework() }
            .doOnError { it.printStackTrace() }
    }

    override fun getHasStudyDays(): Observable<Long> {
        return statisticsFactory.getHasStudyDays()
    }
}
