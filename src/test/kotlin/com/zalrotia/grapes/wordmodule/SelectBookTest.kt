/*
 * Starts a GrapesServer for each test and points the grapes.server property at its URL, then
 * builds SelectBookVM from a real Retrofit service, the word database and proxies for the grade
 * and user APIs. A study plan holding book 10012 is saved first, so that book should start
 * selected among the books the server lists for grade 7. The test then toggles books and reads the
 * comma-separated ids the result intent carries. tearDown stops the server and clears the property
 * for the next test.
 */
package com.zalrotia.grapes.wordmodule

import android.app.Application
import android.os.Looper
import com.google.gson.Gson
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.netcp.repository.FileRepository
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonCache
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.mvvm.factory.MyStudyPlanModel
import com.zalrotia.grapes.wordmodule.mvvm.factory.SelectBookModel
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.SelectBookVM
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.userdata.StudyPlanApiImpl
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
import server.GrapesServer
import java.lang.reflect.Proxy

/**
 * The books of the user's grade come from the server; the plan's books start selected, and
 * the screen's result carries the books chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectBookTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Started as the test instance is made, so each test has its own server.
     */
    private val server = GrapesServer().start()
    private lateinit var session: DaoSession

    /**
     * Unlike fake, every call goes to answer, including toString, hashCode and equals, and a
     * method with no arguments gets null args.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    @Before
    fun setUp() {
        // Set before the test builds its Retrofit service.
        System.setProperty("grapes.server", server.url)
        session = openWordDb(app)
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("grapes.server")
    }

    @Test
    fun planBooksStartSelectedAndTheResultFollowsTheChoice() {
        // Grade 7 and group 1; any other GradeApi call throws.
        val gradeApi: GradeApi = proxy { name, _ -> when (name) { "getGrade" -> 7; "getGroupId" -> 1; else -> throw UnsupportedOperationException(name) } }
        val userApi: UserApi = proxy { name, _ -> if (name == "getStudentId") 1001L else throw UnsupportedOperationException(name) }
        // RxCache is left out: the cache hands the request on.
        val cache: CommonCache = proxy { _, args -> args!![0] }
        val service = FileRepository(FileManagerImpl(app)).getRetrofitService(CommonService::class.java)
        val files = FileManagerImpl(app)
        // Saves a plan with a single entry under parent 10012, the book expected to start
        // selected.
        StudyPlanApiImpl(Gson(), files, Observable.just(session), app, gradeApi, userApi)
            .saveStudyPlan("""[{"categoryParentId":10012,"type":1,"categoryBelongType":0}]""")
        // One CategoryFactory shared by the book model and the plan model.
        val categories = CategoryFactory(Observable.just(session), gradeApi)
        val vm = SelectBookVM(app, proxy { _, _ -> null }, SelectBookModel(categories, Gson(), cache, service, files, gradeApi, userApi),
            MyStudyPlanModel(files, categories), Gson(), service, userApi)

        // The same comma-separated id format that the result carries.
        vm.initSelectedBooks("10012")
        vm.setFirstTime(false)
        shadowOf(Looper.getMainLooper()).idle()
        // The list is grouped, so the items of every group are joined into one list.
        val books = vm.bookListLiveData().value!!.flatMap { it.items!! }
        assertEquals(listOf(10011L, 10012L), books.map { it.categoryId })
        // Only the plan's book is selected.
        assertEquals(listOf(10012L), books.filter { it.isSelected }.map { it.categoryId })

        vm.selectBook(books[0])
        // Selecting 10011 adds it after the already selected 10012, giving "10012,10011".
        assertEquals("10012,10011", vm.buildResultIntent().getStringExtra("key_select_book"))
        vm.selectBook(books[1])
        // Selecting 10012 again deselects it, which leaves "10011".
        assertEquals("10011", vm.buildResultIntent().getStringExtra("key_select_book"))
    }
}
