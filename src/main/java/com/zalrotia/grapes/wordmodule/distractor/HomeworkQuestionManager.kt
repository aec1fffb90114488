/*
 * Gives the homework case of QuestionManager. The constructor hands every collaborator to the base
 * class, and the subclass only chooses which word ids to load: those that wordFactory returns for
 * the homework's startTime and endTime.
 */
package com.zalrotia.grapes.wordmodule.distractor

import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.PicFileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.bean.ProcessStatisticsBean
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable

/**
 * homework is the only value this subclass keeps for itself; every other parameter goes straight
 * to QuestionManager.
 */
class HomeworkQuestionManager(private val homework: TCacheHomework,
                              wordFactory: WordFactory,
                              userPreference: UserPreference,
                              processLiveData: MutableLiveData<Int>,
                              processStatisticsLiveData: MutableLiveData<ProcessStatisticsBean>,
                              statisticsFactory: StatisticsFactory,
                              fileManager: FileManager,
                              picFileManager: PicFileManager,
                              gradeApi: GradeApi, userApi: UserApi)
    : QuestionManager(wordFactory, userPreference,
        processLiveData, processStatisticsLiveData, statisticsFactory,
        fileManager, picFileManager, gradeApi, userApi) {

    override fun getWordIds(): Observable<Triple<List<Long>, Int, Int>> {
        // The triple from wordFactory is returned unchanged, with no filtering or shuffling added
        // here.
        return wordFactory.getWordIdsByTime(homework.startTime, homework.endTime)
    }
}
