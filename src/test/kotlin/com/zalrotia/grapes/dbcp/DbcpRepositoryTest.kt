/*
 * Covers how DbcpRepository opens the "core" database from three starting states: no file, an
 * older version-3 file, and a damaged file. Every open builds a new repository, so each call goes
 * through the whole open path again. bundleTo writes the bundled raw database to a path, so a test
 * can alter that file before the repository sees it. The assertions read the WCDB handle's
 * version, the word count, the preference entries the upgrade writes, and the side files
 * "core-mbak" and "newDB".
 */
package com.zalrotia.grapes.dbcp

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.zalrotia.grapes.common.constants2.JaqSecurity
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import com.zalrotia.grapes.dbcp.repository.DbcpRepository
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Opening the word database: first start, upgrade from an older file, repair of a broken one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DbcpRepositoryTest {
    /**
     * The application Robolectric provides to this test.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use builds the File from the application's database directory.
     */
    private val core get() = app.getDatabasePath("core")

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        JaqSecurity.instance.initialize(app)
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * A fresh repository and preference on each call; blockingFirst waits for the first session.
     */
    private fun open(): DaoSession = DbcpRepository(app, AppPreferenceImpl(app)).getDaoSession().blockingFirst()

    private fun bundleTo(file: java.io.File) {
        // The database directory may not exist before the first open, so it is created here.
        file.parentFile!!.mkdirs()
        // Copies the raw resource byte for byte; use closes both streams even if the copy fails.
        app.resources.openRawResource(R.raw.grapes_190402_ct_has_key).use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    @Test
    fun firstStartCopiesTheBundledDatabase() {
        val session = open()
        // More than 1024 bytes shows that the file was filled with the bundle, not just created.
        assertTrue(core.length() > 1024)
        // The version is read from the WCDB handle under the session; 5 is also what the upgrade
        // test records as the new version.
        assertEquals(5, (session.database.rawDatabase as com.tencent.wcdb.database.SQLiteDatabase).version)
        val apple = session.tGpWordDao.queryBuilder().where(com.zalrotia.grapes.dbcp._apis_.dao.TGpWordDao.Properties.Lemma.eq("apple")).unique()
        // Only the translation with language 2 is checked.
        assertEquals("n. 苹果；苹果树", apple.translations.first { it.language == 2 }.content)
        // the master info that a repair reads is saved beside the file
        assertTrue(app.getDatabasePath("core-mbak").exists())
    }

    @Test
    fun olderFileIsUpgradedKeepingUserData() {
        bundleTo(core)
        SQLiteDatabase.openDatabase(core.path, null, SQLiteDatabase.OPEN_READWRITE).use { db ->
            // a version 3 file: no tables of versions 4 and 5, older word content
            listOf("user_listen_specilized_training_catalogue", "user_listen_specilized_training_log",
                "cache_homework_b", "user_listen_mock_log").forEach { db.execSQL("DROP TABLE $it") }
            // Removing one word leaves the file one row short of the bundle's count.
            db.execSQL("DELETE FROM gp_word WHERE lemma = 'colour'")
            // A user row in the same column order as the TUserWordLog constructor: fm 300 second,
            // categoryParentId 10011 ninth.
            db.execSQL("INSERT INTO user_word_log VALUES (1, 300, 200, 10, 20, -1, 2, 100111, 10011, 0)")
            // The repository reads this version; the preference later records 3 as the old
            // version.
            db.version = 3
        }
        val preference = AppPreferenceImpl(app)
        val session = DbcpRepository(app, preference).getDaoSession().blockingFirst()

        // The user row must survive the upgrade unchanged.
        val log: TUserWordLog = session.tUserWordLogDao.load(1L)
        assertEquals(300, log.fm)
        assertEquals(10011L, log.categoryParentId)
        // The same count as a file opened from the bundle, so the deleted word is back and word
        // content comes from the bundle.
        assertEquals(33L, session.tGpWordDao.count())
        // The dropped table is recreated empty.
        assertEquals(0L, session.tCacheHomeworkBDao.count())
        assertEquals(3, preference.getInt("dbcp_old_db_version"))
        assertEquals(5, preference.getInt("dbcp_new_db_version"))
        // The intermediate "newDB" file must be gone once the upgrade finishes.
        assertTrue(!app.getDatabasePath("newDB").exists())
    }

    @Test
    fun brokenFileIsRepairedFromTheBundleAndItsBackup() {
        // The first open, with a user row written, also leaves the "core-mbak" backup that the
        // first test checks for.
        open().tUserWordLogDao.insert(TUserWordLog(7, 250, 100, 1, 2, -1, 1, 100111, 10011, 0))
        // the file is damaged after its tables were backed up
        core.writeBytes(ByteArray(4096) { 7 })

        // The second open finds the damaged file and must still produce a full database.
        val session = open()
        assertEquals(33L, session.tGpWordDao.count())
        // After the repair the word content and the version match a fresh start.
        assertEquals(5, (session.database.rawDatabase as com.tencent.wcdb.database.SQLiteDatabase).version)
    }
}
