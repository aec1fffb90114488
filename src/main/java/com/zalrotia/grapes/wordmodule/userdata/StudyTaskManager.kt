/*
 * Activity-scoped StudyTaskManagerApi that passes new-day cleanup and the finished-task check to
 * StudyTaskHelper, handing it the injected WordFactory and UserPreference. It reads the word
 * selection time straight from preferences.
 */
package com.zalrotia.grapes.wordmodule.userdata

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.wordmodule.api2.StudyTaskManagerApi
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.StudyTaskHelper
import io.reactivex.Observable
import javax.inject.Inject

@ActivityScope
class StudyTaskManager @Inject constructor(
    private val userPreference: UserPreference,
    private val wordFactory: WordFactory
) : StudyTaskManagerApi {
    override fun deleteWordOnNewDay(): Observable<Boolean> {

        return StudyTaskHelper.deleteWordOnNewDayAndScanWordInfo(wordFactory, userPreference)
    }

    override fun isTodayTaskFinish(daoSession: DaoSession): Boolean {
        return StudyTaskHelper.isTodayTaskFinish(daoSession)
    }

    override fun getSelectWordTime(): Long {
        // UserPreference.getLong decides the value returned when nothing has been stored under
        // this key.
        return userPreference.getLong("wordcp_select_word_time")
    }

}
