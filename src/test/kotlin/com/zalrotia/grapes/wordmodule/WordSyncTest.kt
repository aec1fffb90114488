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
import com.zalrotia.grapes.wordmodule.userdata.WordServiceImpl
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.GrapesServer

/** J22: the word records uploaded by one sync come back to a device that lost them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordSyncTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val server = GrapesServer().start()

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        JaqSecurity.instance.initialize(app)
        System.setProperty("grapes.server", server.url)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("grapes.server")
    }

    @Test
    fun uploadedWordRecordsComeBackAfterTheyAreLost() {
        val repository = FileRepository(FileManagerImpl(app))
        val token = repository.getRetrofitService(com.zalrotia.grapes.usermodule.api.CommonService::class.java)
            .login("13800000000", "123456").blockingFirst().data.token!!
        val session: DaoSession = DbcpRepository(app, AppPreferenceImpl(app)).getDaoSession().blockingFirst()
        val gradeApi = proxy<GradeApi> { if (it == "getGroupId") 1 else throw UnsupportedOperationException(it) }
        val words = WordFactory(Observable.just(session), gradeApi)
        val preference = UserPreferenceImpl(app)
        val sync = WordServiceImpl(words, CategoryFactory(Observable.just(session), gradeApi), StatisticsFactory(Observable.just(session)),
            preference, app, repository.getRetrofitService(CommonService::class.java), Gson(), FileManagerImpl(app),
            proxy<UserApi> { if (it == "getStudentId") 1001L else throw UnsupportedOperationException(it) },
            proxy<HomeworkApi> { throw UnsupportedOperationException(it) })
        val book = words.getWordByLemma("book").blockingFirst().get()!!

        words.addWordFromSearch(book.id).blockingFirst()
        assertTrue(sync.syncMainPriority(3, 0, token).blockingFirst())
        words.deleteAllWords().blockingFirst()
        assertFalse(words.isUnfamiliarWordForSearch(book.id).blockingFirst())

        preference.setLong(WordServiceImpl.KEY_SERVER_LAST_SYNC_TIME, 0L)
        assertTrue(sync.syncMainPriority(3, 0, token).blockingFirst())
        assertTrue(words.isUnfamiliarWordForSearch(book.id).blockingFirst())
    }
}
