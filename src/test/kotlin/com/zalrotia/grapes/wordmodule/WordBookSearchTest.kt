/*
 * Checks word search and the word book's move back to unfamiliar. SearchWordModel searches through
 * the local WordFactory, and for Chinese input it also uses a CommonService built by
 * FileRepository against a GrapesServer. The server's URL is put in the grapes.server system
 * property in setUp, before any Retrofit service is built, and both are undone in tearDown. The
 * familiar-word test needs only the DB: it writes a log row directly and checks WordFactory's
 * counts and lists before and after the state change.
 */
package com.zalrotia.grapes.wordmodule

import android.app.Application
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.netcp.repository.FileRepository
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.constants.WordState
import com.zalrotia.grapes.wordmodule.mvvm.model.activity.SearchWordModel
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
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
import server.GrapesServer

/**
 * A word is found by its English prefix, exactly, and through its Chinese meaning (the
 * translation call of the stand-in server) mapped back to the local word.
 * "设为生词" moves a familiar word of the word book back to the unfamiliar tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WordBookSearchTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * The server starts as the test instance is created; JUnit makes a new instance for each test,
     * so each test has its own server, stopped in tearDown.
     */
    private val server = GrapesServer().start()
    private lateinit var session: DaoSession
    private lateinit var words: WordFactory

    @Before
    fun setUp() {
        // Set before the service is built in the test, so the service is built against this
        // server.
        System.setProperty("grapes.server", server.url)
        session = openWordDb(app)
        words = WordFactory(Observable.just(session), proxy<GradeApi> { if (it == "getGroupId") 1 else throw UnsupportedOperationException(it) })
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        server.stop()
        System.clearProperty("grapes.server")
    }

    @Test
    fun wordsAreFoundByPrefixExactlyAndByTheirChineseMeaning() {
        // The service is built here, after setUp has set the server property.
        val service = FileRepository(FileManagerImpl(app)).getRetrofitService(CommonService::class.java)
        // The UserApi proxy answers only isDefaultPronunciationUs, with true.
        val model = SearchWordModel(words, service, proxy<UserApi> { if (it == "isDefaultPronunciationUs") true else throw UnsupportedOperationException(it) })
        // A two-letter prefix must suggest at least apple among its matches.
        assertTrue(model.getSuggestionCursor("ap").blockingFirst().any { it.lemma == "apple" })
        // The exact search wraps its result, and get() must give a word whose lemma is exactly the
        // query.
        val book = model.searchEnglishWord("book").blockingFirst().get()!!
        assertEquals("book", book.lemma)
        val apple = words.getWordByLemma("apple").blockingFirst().get()!!
        val found = model.searchChineseWord("苹果").blockingFirst()
        // Each result carries (id, lemma) pairs; the pair must match the local word's own id, so
        // the translation has to be mapped back to the local DB.
        assertTrue(found.flatMap { it.chineseLemmaList }.contains(apple.id to "apple"))
    }

    @Test
    fun familiarWordsGoBackToTheUnfamiliarBook() {
        val book = words.getWordByLemma("book").blockingFirst().get()!!
        val now = System.currentTimeMillis()
        // A single log row puts book in the FAMILIAR state, so the familiar count starts at
        // exactly 1.
        session.tUserWordLogDao.insert(TUserWordLog(book.id, 500, 400, now, now, 0, WordState.FAMILIAR.value, 10012, 10012, 0))
        assertEquals(1L, words.getUserWordCount(WordState.FAMILIAR.value).blockingFirst())
        // The list passed in is every familiar word, here only book.
        words.updateToUnFamiliar(words.getUserWordList(WordState.FAMILIAR.value, 0, 100).blockingFirst()).blockingFirst()
        assertEquals(0L, words.getUserWordCount(WordState.FAMILIAR.value).blockingFirst())
        // After the move, book is found only under REVIEW, which is the state the unfamiliar tab
        // lists here.
        assertEquals(listOf(book.id), words.getUserWordList(WordState.REVIEW.value, 0, 100).blockingFirst().map { it.id })
    }
}
