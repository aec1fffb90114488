/*
 * Runs SyncManager against in-memory preferences and proxy fakes of the four services it calls;
 * the word, listen and pattern fakes log each call into sent as a label plus the argument where
 * the token should be. The fake UserApi reads its token back from the same preferences the test
 * writes, so what the services receive can be matched against what was stored. Before each test
 * the Rx schedulers are moved onto the calling thread, and they are restored after it, so
 * blockingFirst returns the sync's outcome directly.
 */
package com.zalrotia.grapes.usermodule

import com.zalrotia.grapes.listenmodule._apis_.ListenSyncApi
import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.usermodule._apis_.SyncTrigger
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.factory.SyncManager
import com.zalrotia.grapes.wordmodule.api2.WordService
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A sync started without a token (SyncApi.sync) sends the logged-in user's token to the server
 * calls of every module, never a preference key. Only a sync that worked moves the last sync time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyncTokenTest {
    /**
     * One entry per fake call, "label:argument", for example "pattern:token-42".
     */
    private val sent = ArrayList<String>()
    /**
     * Shared by SyncManager and the fake UserApi, so a token set here is what getToken returns.
     */
    private val prefs = MemoryUserPreference()

    /**
     * The call is logged when the method is called, not when the Observable is subscribed. Any
     * other CommonService method fails the test with its name.
     */
    private val service = fake<CommonService> { name, args ->
        when (name) {
            "getLearnPattern" -> Observable.just(BaseBean(true, "", CommonService.LearnPattern(30))).also { sent += "pattern:" + args[0] }
            else -> throw AssertionError(name)
        }
    }
    /**
     * Every word call succeeds with true and logs its third argument, the one expected to carry
     * the token.
     */
    private val words = fake<WordService> { name, args -> Observable.just(true).also { sent += "$name:" + args[2] } }
    /**
     * Listen calls log their second argument instead.
     */
    private val listen = fake<ListenSyncApi> { name, args -> Observable.just(true).also { sent += "$name:" + args[1] } }
    /**
     * getToken answers with whatever is stored under usermodule_token, which is "" when nothing
     * was set; any other UserApi call fails the test.
     */
    private val user = fake<UserApi> { name, _ -> if (name == "getToken") prefs.getString("usermodule_token") else throw AssertionError(name) }
    /**
     * JUnit makes a new test instance per method, so each test gets fresh preferences, log and
     * manager.
     */
    private val sync: SyncApi = SyncManager(prefs, service, words, listen, user)

    @Before
    fun setUp() = rxOnCallingThread()

    @After
    fun tearDown() = rxReset()

    @Test
    fun `a manual sync sends the user's token to word, listen and pattern calls`() {
        prefs.setBool("usermodule_is_login", true)
        prefs.setString("usermodule_token", "token-42")

        assertTrue(sync.sync(SyncTrigger.MANUAL).blockingFirst())
        // Lets anything the sync posted to the main looper run before its state is read.
        ShadowLooper.idleMainLooper()

        // Five calls in all: the pattern call plus the word and listen calls together.
        assertEquals(5, sent.size)
        // The list is the failure message, so a call carrying the wrong value shows up by name.
        assertTrue(sent.toString(), sent.all { it.endsWith(":token-42") })
        // The 30 from the fake pattern reply is stored in the preferences.
        assertEquals(30, prefs.getInt("usermodule_word_first_learn_pattern"))
        assertEquals(SyncApi.SYNC_SUCCESS, sync.syncState.value)
    }

    @Test
    fun `a failed sync leaves the last sync time where it was`() {
        // Logged in but with no token set, so getToken gives "".
        prefs.setBool("usermodule_is_login", true)
        val offline = fake<WordService> { _, _ -> Observable.error<Boolean>(java.io.IOException("offline")) }
        // blockingFirst would throw if the error escaped, so a false result shows that the
        // IOException is turned into a failed outcome.
        assertFalse(SyncManager(prefs, service, offline, listen, user).sync(SyncTrigger.MANUAL).blockingFirst())
        // getLong gives 0 for an absent key, so no sync time was written.
        assertEquals(0L, prefs.getLong("usermodule_local_last_sync_time"))
    }

    @Test
    fun `nothing is synced for a user who is not logged in`() {
        // The login flag was never set, and getBool defaults to false.
        assertFalse(sync.sync(SyncTrigger.MANUAL).blockingFirst())
        assertTrue(sent.isEmpty())
    }
}
