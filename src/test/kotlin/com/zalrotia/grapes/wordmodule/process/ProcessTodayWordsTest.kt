/*
 * Runs ProcessActivityVM through a whole study task under Robolectric, against the word database
 * from openWordDb. The word is queued with WordFactoryHelper first. The VM is then built from real
 * file, network and preference helpers, plus GradeApi and UserApi proxies that answer one name
 * each. After each answer the main looper is idled before questionData, finishEvent or
 * statisticsData is read. Both factories share one session, so the closing check reads back what
 * the task wrote.
 */
package com.zalrotia.grapes.wordmodule.process

import com.zalrotia.grapes.wordmodule.openWordDb
import com.zalrotia.grapes.wordmodule.proxy
import android.app.Application
import android.os.Looper
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.factory.FileIndex
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.filecp.factory.VocFileManagerImpl
import com.zalrotia.grapes.filecp.preference.UserPreferenceImpl
import com.zalrotia.grapes.netcp.connect.NetStatusHelperImpl
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.ProcessActivityVM
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import io.reactivex.Observable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Today's task asks a selected new word as a choice question (mode 12), then as a word card
 * (mode 10); two right answers finish it, the task ends and counts one new word.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProcessTodayWordsTest {
    private lateinit var app: Application
    private lateinit var session: DaoSession

    @Before
    fun setUp() {
        // Main-thread Rx work runs at once on the calling thread, so the VM's results do not wait
        // on a scheduler the test cannot drive.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        app = RuntimeEnvironment.getApplication()
        session = openWordDb(app)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun aNewWordIsAskedTwiceAndFinishesTheTask() {
        val helper = WordFactoryHelper.instance
        // Fails the test at once if the database has no word with lemma cat.
        val cat = helper.getWordByLemma(session, "cat").get()!!
        // Queued before the VM exists, so the task it starts has this word to ask.
        helper.addWordForStudy(session, mapOf(cat.id to (1001111L to 10011L)))
        // Any GradeApi name other than getGroupId throws, so an unexpected call shows up as a test
        // failure.
        val gradeApi: GradeApi = proxy { if (it == "getGroupId") 1 else throw UnsupportedOperationException(it) }
        val userApi: UserApi = proxy { if (it == "isDefaultPronunciationUs") true else throw UnsupportedOperationException(it) }
        val fileManager = FileManagerImpl(app)
        val sessions = Observable.just(session)
        val vm = ProcessActivityVM(app, NetStatusHelperImpl(app), WordFactory(sessions, gradeApi),
            VocRepository(VocFileManagerImpl(fileManager), userApi), gradeApi, userApi, UserPreferenceImpl(app),
            StatisticsFactory(sessions), fileManager, FileIndex(fileManager))

        vm.setHomework(null)
        // Runs the work queued on the main looper, so the VM's update is in place before
        // questionData is read.
        shadowOf(Looper.getMainLooper()).idle()
        val first = vm.questionData.value!!
        assertEquals(cat.id, first.id)
        assertEquals(12, first.processMode!!.mode)

        vm.onAnswerYes(first)
        shadowOf(Looper.getMainLooper()).idle()
        val second = vm.questionData.value!!
        assertEquals(10, second.processMode!!.mode)

        vm.onAnswerYes(second)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, vm.finishEvent.value)
        assertTrue(vm.isTaskFinished())
        assertEquals(1, vm.statisticsData.value!!.newWordMap.values.sum())
        // Read from the session rather than the VM, so this checks what the finished task stored
        // for the word.
        assertEquals(200, helper.getWordLogById(session, cat.id)!!.fm)
    }
}
