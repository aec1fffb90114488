/*
 * Checks that records uploaded by a sync are downloaded again after the local copy is wiped.
 * WordServiceImpl and WordSyncDownUtil talk to a GrapesServer through a CommonService from
 * FileRepository, and they read and write the word DB through WordFactory and WordFactoryHelper.
 * The io scheduler, JaqSecurity and the server property are set in setUp before anything lazy is
 * built. Each test logs in to get a token, uploads, clears local data, syncs again and checks that
 * the word is back.
 */
package com.zalrotia.grapes.wordmodule

import android.app.Application
import com.google.gson.Gson
import com.zalrotia.grapes.common.constants2.JaqSecurity
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp.repository.DbcpRepository
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import com.zalrotia.grapes.filecp.preference.UserPreferenceImpl
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.netcp.repository.FileRepository
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import com.zalrotia.grapes.wordmodule.util.sync.WordSyncDownUtil
import com.zalrotia.grapes.wordmodule.userdata.WordServiceImpl
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.GrapesServer

/** The word and brush records uploaded by one sync come back to a device that lost them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordSyncTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = GrapesServer().start()

    @Before
    fun setUp() {
        // Runs io work on the calling thread, so each blockingFirst() returns only after its DB
        // and network work is done.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // Initialised before the lazy session first opens the database, as openWordDb does.
        JaqSecurity.instance.initialize(app)
        System.setProperty("grapes.server", server.url)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("grapes.server")
    }

    /**
     * Lazy members are first built inside a test, after setUp has pointed the network layer at
     * this server and set the scheduler.
     */
    private val repository by lazy { FileRepository(FileManagerImpl(app)) }
    private val service by lazy { repository.getRetrofitService(CommonService::class.java) }
    private val session: DaoSession by lazy { DbcpRepository(app, AppPreferenceImpl(app)).getDaoSession().blockingFirst() }
    /**
     * The GradeApi proxy answers only getGroupId, with 1.
     */
    private val gradeApi by lazy { proxy<GradeApi> { if (it == "getGroupId") 1 else throw UnsupportedOperationException(it) } }
    private val words by lazy { WordFactory(Observable.just(session), gradeApi) }
    private val preference by lazy { UserPreferenceImpl(app) }

    /** A fresh login of the demo account: the server hands out a new token each time. */
    private fun login() = repository.getRetrofitService(com.zalrotia.grapes.usermodule.api.CommonService::class.java)
        .login("13800000000", "123456").blockingFirst().data.token!!

    @Test
    fun uploadedWordRecordsComeBackAfterTheyAreLost() {
        // One token serves both syncs of this test.
        val token = login()
        // Only getStudentId is answered on UserApi (1001); any HomeworkApi call throws, so the
        // sync must not reach homework.
        val sync = WordServiceImpl(words, CategoryFactory(Observable.just(session), gradeApi), StatisticsFactory(Observable.just(session)),
            preference, app, service, Gson(), FileManagerImpl(app),
            proxy<UserApi> { if (it == "getStudentId") 1001L else throw UnsupportedOperationException(it) },
            proxy<HomeworkApi> { throw UnsupportedOperationException(it) })
        val book = words.getWordByLemma("book").blockingFirst().get()!!

        // Adding from search makes book an unfamiliar word, which is the record the first sync
        // sends.
        words.addWordFromSearch(book.id).blockingFirst()
        assertTrue(sync.syncMainPriority(3, 0, token).blockingFirst())
        words.deleteAllWords().blockingFirst()
        // After the wipe, book no longer counts as unfamiliar, so a later true can only come from
        // the download.
        assertFalse(words.isUnfamiliarWordForSearch(book.id).blockingFirst())

        // Zeroing the stored last sync time makes the second sync ask for records from the start;
        // the assertion below shows the uploaded word coming back.
        preference.setLong(WordServiceImpl.KEY_SERVER_LAST_SYNC_TIME, 0L)
        assertTrue(sync.syncMainPriority(3, 0, token).blockingFirst())
        assertTrue(words.isUnfamiliarWordForSearch(book.id).blockingFirst())
    }

    /** The brush's wrong words, uploaded at one login (upload only), come back to the forgotten-words book after the next. */
    @Test
    fun brushWrongWordsComeBackAfterANewLogin() {
        val book = words.getWordByLemma("book").blockingFirst().get()!!
        // Records book as a wrong word of a brush, the record this test sends up.
        WordFactoryHelper.instance.recordBrushWrongWord(session, longArrayOf(book.id))
        // The three-argument sync sends records with the first token.
        assertTrue(WordSyncDownUtil.sync(words, service, login()).blockingFirst())
        WordFactoryHelper.instance.clearUserData(session)
        // The wipe must leave the forgotten-words book empty before the second sync.
        assertTrue(words.getForgetWordList(0, 10).blockingFirst().isEmpty())

        // A new login gives a new token; the overload that also takes the preference brings the
        // wrong word back.
        assertTrue(WordSyncDownUtil.sync(words, service, preference, login()).blockingFirst())
        assertEquals(listOf(book.id), words.getForgetWordList(0, 10).blockingFirst().map { it.wordId })
    }
}
