/*
 * Opens the DaoSession the same way the app does, through DbcpRepository with an
 * AppPreferenceImpl. Io work runs on trampoline, and JaqSecurity is initialized before the
 * repository is built. Each test then reads or writes one group of entities: bundled word content
 * and its relations, the user's study statistics, the homework cache and listening records. The
 * word-content assertions depend on rows already present in the bundled database. The user-data
 * tests write their own rows and read them back through load, count or raw queries.
 */
package com.zalrotia.grapes.dbcp

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.zalrotia.grapes.common.constants2.JaqSecurity
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomeworkB
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategoryGradeRelDao
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordDao
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenMockLog
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenSTCatalogue
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordBrushUnit
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDailyStatistics
import com.zalrotia.grapes.dbcp._apis_.dao.UserWordBrushRecord
import com.zalrotia.grapes.dbcp.repository.DbcpRepository
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** One read and write per entity family through the DaoSession the app opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DaoFamiliesTest {
    /**
     * Opened fresh in setUp before every test.
     */
    private lateinit var session: DaoSession

    @Before
    fun setUp() {
        // Makes the repository's io work run on the test thread.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val app: Application = RuntimeEnvironment.getApplication()
        // Must happen before the repository is constructed on the next line.
        JaqSecurity.instance.initialize(app)
        // blockingFirst takes the first session the observable emits.
        session = DbcpRepository(app, AppPreferenceImpl(app)).getDaoSession().blockingFirst()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun wordContentWithItsRelations() {
        // unique() returns the one matching row and fails if several match; here grade 72 must map
        // to volume 10012.
        val rel = session.tGpCategoryGradeRelDao.queryBuilder()
            .where(TGpCategoryGradeRelDao.Properties.GradeId.eq(72)).unique()
        assertEquals(10012L, rel.volumeId)
        val big = session.tGpWordDao.queryBuilder().where(TGpWordDao.Properties.Lemma.eq("big")).unique()
        // the synonym group is read through the joined query, with its text and partner word
        val synonym = session.tGpWordSynonymsRelDao.queryDeep("WHERE T.word_id = ?", big.id.toString()).single()
        assertEquals("large", synonym.optWord.lemma)
        assertEquals("大的", synonym.wordSynonyms.text)
        val quick = session.tGpWordDao.queryBuilder().where(TGpWordDao.Properties.Lemma.eq("quick")).unique()
        // similarRels is a to-many relation; each entry resolves to its related word.
        assertEquals(listOf("quiet"), quick.similarRels.map { it.word.lemma })
        // The row for the British spelling carries its US form in usLemma.
        assertEquals("color", session.tGpWordDao.queryBuilder().where(TGpWordDao.Properties.Lemma.eq("colour")).unique().usLemma)
    }

    @Test
    fun userStudyData() {
        // load reads the row back by its first argument; learnedTotal is the last argument, 5.
        session.tUserWordDailyStatisticsDao.insert(TUserWordDailyStatistics(20261216, 60000, 3, 2, 1, 0, 5))
        val day = session.tUserWordDailyStatisticsDao.load(20261216)
        assertEquals(5, day.learnedTotal)
        // No id is set, so insert assigns one and stores it in unit.id, which load then uses.
        val unit = TUserWordBrushUnit()
        unit.volumeId = 10011
        unit.unitId = 100111
        unit.count = 2
        session.tUserWordBrushUnitDao.insert(unit)
        val stored = session.tUserWordBrushUnitDao.load(unit.id)
        assertEquals(100111L, stored.unitId)
        assertEquals(2, stored.count)
    }

    @Test
    fun homeworkCacheKeysOnAllThreeColumns() {
        // The parent row is keyed by its first argument, 9, which load uses further down to read
        // taskId 5.
        session.tCacheHomeworkDao.insertOrReplace(TCacheHomework(9, 1, "Unit 1", 1, 2, 0, "{}", 0, null, 1001111, 5))
        session.tCacheHomeworkBDao.insertOrReplace(TCacheHomeworkB(1, 9, "choice", 0, "A"))
        // Same first three values as the row above, so it replaces it: the "choice" answer becomes
        // "B".
        session.tCacheHomeworkBDao.insertOrReplace(TCacheHomeworkB(1, 9, "choice", 1, "B"))
        // A different type adds a second row, so the count is 2 even though the fourth column
        // repeats.
        session.tCacheHomeworkBDao.insertOrReplace(TCacheHomeworkB(1, 9, "fill", 1, "apple"))
        // Written through tCacheSyncBrushUnitDao but counted below through userWordBrushRecordDao;
        // the count of 1 shows both reach the same table.
        session.tCacheSyncBrushUnitDao.insertOrReplace(UserWordBrushRecord(10011, 100111))
        assertEquals(2L, session.tCacheHomeworkBDao.count())
        assertEquals("B", session.tCacheHomeworkBDao.queryRaw("WHERE T.type = ?", "choice").single().answer)
        assertEquals(5L, session.tCacheHomeworkDao.load(9).taskId)
        assertEquals(1L, session.userWordBrushRecordDao.count())
    }

    @Test
    fun listeningRecords() {
        // 87.5 is exactly representable as a float, so the equality check further down is exact.
        session.tUserListenMockLogDao.insert(TUserListenMockLog(31, 87.5f, "A,B", 1000, 1))
        // The third column is left null and the row still inserts.
        session.tUserListenSTCatalogueDao.insert(TUserListenSTCatalogue(4, 8, null, 1))
        assertEquals(87.5f, session.tUserListenMockLogDao.load(31).score)
        assertEquals("A,B", session.tUserListenMockLogDao.load(31).userAnswer)
        // userAnswer is stored as the plain "A,B" string and read back unchanged.
        assertEquals(8, session.tUserListenSTCatalogueDao.load(4).score)
    }
}
