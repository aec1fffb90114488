/*
 * Opens the word database, learns words there, and builds BrushSelectUnitVM with a CategoryFactory
 * over that session and real user preferences. It selects one book and idles the main looper so
 * the loading work can deliver. Then it reads which of the book's units are unlocked.
 */
package com.zalrotia.grapes.wordmodule

import android.app.Application
import android.os.Looper
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.preference.UserPreferenceImpl
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BrushSelectUnitVM
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The brush book's units; a unit can be brushed once every word of it is learned.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrushSelectUnitTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var session: DaoSession

    @Before
    fun setUp() {
        // A fresh session for each test.
        session = openWordDb(app)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun aUnitUnlocksOnceAllItsWordsAreLearned() {
        // Answers 1 for getGroupId and throws for any other name.
        val gradeApi: GradeApi = proxy { if (it == "getGroupId") 1 else throw UnsupportedOperationException(it) }
        learnUnitOneOfGrade7(session)
        // The second dependency answers null to every call.
        val vm = BrushSelectUnitVM(app, proxy { null }, CategoryFactory(Observable.just(session), gradeApi), UserPreferenceImpl(app))

        vm.selectBook(10011L)
        // Lets the unit list, posted to the main looper, arrive before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(10011L, vm.volumeId())
        // Two units: the first is unlocked and the second is not.
        assertEquals(listOf(true, false), vm.units.value!!.map { it.isUnlocked })
    }
}
