/*
 * Builds WordDetailFragmentVM over the word database from openWordDb. A GradeApi proxy reports
 * group 2 and a UserApi proxy answers only isDefaultPronunciationUs. A CommonService proxy throws
 * for every call, so the detail has to come from local data. After setWordInfo and an idle of the
 * main looper, the word, translation and collocation LiveData are read and checked.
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
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.WordDetailFragmentVM
import com.zalrotia.grapes.wordmodule.pic.PicRepository
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import io.reactivex.Observable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The word detail shows the word, a meaning of the user's group only (group 2 has no fallback) and its
 * first collocations.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordDetailLoadTest {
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
    fun wordMeaningAndCollocationsAreShown() {
        val book = WordFactoryHelper.instance.getWordByLemma(session, "book").get()!!
        val gradeApi: GradeApi = proxy { if (it == "getGroupId") 2 else throw UnsupportedOperationException(it) }
        val userApi: UserApi = proxy { if (it == "isDefaultPronunciationUs") true else throw UnsupportedOperationException(it) }
        // Every CommonService call throws, so any use of it while the detail loads ends in an
        // exception instead of reaching a service.
        val commonService: CommonService = proxy { throw UnsupportedOperationException(it) }
        val fileManager = FileManagerImpl(app)
        val vm = WordDetailFragmentVM(app, NetStatusHelperImpl(app), UserPreferenceImpl(app), gradeApi, userApi,
            WordFactory(Observable.just(session), gradeApi), PicRepository(FileIndex(fileManager)),
            VocRepository(VocFileManagerImpl(fileManager), userApi), commonService)

        vm.setWordInfo(book.id, null)
        // Runs the work queued on the main looper, so the three LiveData values are set before the
        // asserts read them.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("book", vm.word.value!!.lemma)
        // The shown meaning's language must equal the group id 2 that the GradeApi proxy returns.
        assertEquals(2, vm.translation.value!!.first!!.language)
        assertNull(vm.translation.value!!.second)
        // Compared as sets, so order and repeats do not matter, but exactly these two collocation
        // texts must appear.
        assertEquals(setOf("book a ticket", "read a book"), vm.colloc.value!!.map { it.first.collocEng }.toSet())
    }
}
