/*
 * Checks two pieces of the study plan's bookkeeping. StudyPlanApiImpl stores a plan JSON and gives
 * back its book ids. StudyTaskManager reads the last selection time from UserPreferenceImpl to
 * decide whether a new study day has begun, and it checks the word log to decide whether today's
 * task is done. Each test opens the word DB with the io scheduler on the calling thread, so every
 * blockingFirst() finishes before the next step.
 */
package com.zalrotia.grapes.wordmodule

import android.app.Application
import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.filecp.preference.UserPreferenceImpl
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.constants.WordState
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.userdata.StudyPlanApiImpl
import com.zalrotia.grapes.wordmodule.userdata.StudyTaskManager
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The study plan from the server is kept in the plan file and read back in its order.
 * On a new study day yesterday's selected but unlearned words are dropped; the day's task is
 * finished once no new or due word is left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StudyPlanAndTaskTest {
    private lateinit var app: Application
    private lateinit var session: DaoSession
    private lateinit var gradeApi: GradeApi
    private lateinit var userApi: UserApi

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        session = openWordDb(app)
        gradeApi = proxy { if (it == "getGroupId") 1 else throw UnsupportedOperationException(it) }
        // The task paths tested here call nothing on UserApi, so every call on this proxy throws.
        userApi = proxy { throw UnsupportedOperationException(it) }
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun serverPlanIsKeptInItsOrder() {
        val plans = StudyPlanApiImpl(Gson(), FileManagerImpl(app), Observable.just(session), app, gradeApi, userApi)
        // The JSON lists 10012 before 10011; getStudyPlanIds must keep that order rather than sort
        // the ids.
        plans.saveStudyPlan("""[{"categoryParentId":10012,"type":1,"categoryBelongType":10},{"categoryParentId":10011,"type":1,"categoryBelongType":0}]""")
        assertEquals(listOf(10012L, 10011L), plans.getStudyPlanIds())
    }

    @Test
    fun aNewStudyDayDropsUnlearnedSelections() {
        val now = System.currentTimeMillis()
        val day = 24 * 3600 * 1000L
        // Row 1 is a NEW word selected a day ago and never learned; row 2 is a REVIEW word, with
        // 300 in the field read back as fm, so the two states can be told apart after the cleanup.
        session.tUserWordLogDao.insert(TUserWordLog(1L, 100, 100, now - day, now - day, 0, WordState.NEW.value, 10012, 10012, 0))
        session.tUserWordLogDao.insert(TUserWordLog(2L, 300, 200, now - day, now - 1000, 0, WordState.REVIEW.value, 10012, 10012, now - 2 * day))
        val preference = UserPreferenceImpl(app)
        val manager = StudyTaskManager(preference, WordFactory(Observable.just(session), gradeApi))

        // A selection made now keeps the same study day, so nothing is deleted (false); the NEW
        // row is still open, so the task is unfinished.
        preference.setLong("wordcp_select_word_time", now)
        assertFalse(manager.deleteWordOnNewDay().blockingFirst())
        assertFalse(manager.isTodayTaskFinish(session))

        // Two days back starts a new study day: the NEW row 1 is removed, and the REVIEW row 2
        // stays with its fm of 300 unchanged.
        preference.setLong("wordcp_select_word_time", now - 2 * day)
        assertTrue(manager.deleteWordOnNewDay().blockingFirst())
        assertNull(session.tUserWordLogDao.load(1L))
        assertEquals(300, session.tUserWordLogDao.load(2L).fm)

        // With the last due word gone, no new or due word is left, so the task counts as finished.
        session.tUserWordLogDao.deleteByKey(2L)
        assertTrue(manager.isTodayTaskFinish(session))
    }
}
