/*
 * Checks the path from a saved study plan to today's word selection. StudyPlanApiImpl writes a
 * one-book plan to the plan file, and SelectWordVM reads it through CategoryFactory and
 * WordFactory over the same DaoSession. Its save() then writes the chosen words into the user word
 * log and the selection time into UserPreferenceImpl. The plan must be saved before the view model
 * is asked for pages, because the page titles come out of that plan. Interface collaborators are
 * reflective proxies that answer only the method names this path calls and throw for any other
 * call, so an unexpected call fails the test.
 */
package com.zalrotia.grapes.wordmodule

import android.app.Application
import android.graphics.Color
import com.google.gson.Gson
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLogDao
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.filecp.preference.UserPreferenceImpl
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.SelectWordVM
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.userdata.StudyPlanApiImpl
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Today's words are chosen from the study plan; an auto-pattern book gives its daily count of
 * new words, saved to the word log, and the selection time marks the study day as started.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectWordPlanTest {
    private lateinit var app: Application
    private lateinit var session: DaoSession

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        session = openWordDb(app)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun autoPlanBookAddsItsDailyNewWords() {
        // getGroupId answers 1 and hasSelectBook answers false; every other call on these proxies
        // throws UnsupportedOperationException.
        val gradeApi: GradeApi = proxy { if (it == "getGroupId") 1 else throw UnsupportedOperationException(it) }
        val userApi: UserApi = proxy { if (it == "hasSelectBook") false else throw UnsupportedOperationException(it) }
        val files = FileManagerImpl(app)
        // The plan names one book, 10012, with autoMaxCount 5; that 5 is the daily new-word count
        // the title and the log count below must show.
        StudyPlanApiImpl(Gson(), files, Observable.just(session), app, gradeApi, userApi)
            .saveStudyPlan("""[{"categoryParentId":10012,"type":1,"categoryBelongType":0,"pattern":0,"autoMaxCount":5,"autoPush":true}]""")
        val preference = UserPreferenceImpl(app)
        val vm = SelectWordVM(app, proxy { null }, files, Gson(), CategoryFactory(Observable.just(session), gradeApi),
            WordFactory(Observable.just(session), gradeApi), proxy { throw UnsupportedOperationException(it) }, userApi, preference)

        val pages = vm.getPageDescriptor(Color.RED).blockingFirst()
        // One page per planned book, whose title ends with the day's new-word count: 5, from
        // autoMaxCount.
        assertEquals(listOf("七年级下册 (5)"), pages.map { it.getTitle() })

        assertTrue(vm.save().blockingFirst())
        // Counts only the log rows of book 10012, which save() added for today's selection.
        val words = session.tUserWordLogDao.queryBuilder().where(TUserWordLogDao.Properties.categoryParentId.eq(10012L)).count()
        assertEquals(5L, words)
        // save() must have stored its time under this key, and that time must fall in the current
        // study day.
        assertTrue(DateTimeUtil.isWithinStudyDay(preference.getLong("wordcp_select_word_time")))
    }
}
