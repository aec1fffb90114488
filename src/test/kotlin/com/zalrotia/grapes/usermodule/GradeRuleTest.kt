/*
 * Tests GradeApiImpl and GradeAndBookUtil in isolation, with no server or router. The grade API
 * gets an in-memory preference store. Its CommonService fake accepts only saveGradeAndBook and
 * records each call's arguments in `saved`. Its network helper answers true to everything. Grade
 * ids read as year * 10 + term: 92 is year 9 term 2, and 101 is year 10 term 1. Rx runs on the
 * calling thread from setUp until tearDown resets it, so the blocking calls return without other
 * schedulers.
 */
package com.zalrotia.grapes.usermodule

import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.Grade
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.arouter.GradeApiImpl
import com.zalrotia.grapes.usermodule.grade.GradeAndBookUtil
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Grade ids are school year * 10 + term; 高一 (101) on is the senior group, whose books differ.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GradeRuleTest {
    private val prefs = MemoryUserPreference()
    private val saved = ArrayList<List<Any?>>()
    /**
     * Any other method name fails the test, so an unexpected server call shows up as an
     * AssertionError.
     */
    private val service = fake<CommonService> { name, args ->
        if (name != "saveGradeAndBook") throw AssertionError(name)
        saved += args.toList()
        Observable.just(BaseBean(true, "", ""))
    }
    private val gradeApi = GradeApiImpl().also {
        it.userPreference = prefs
        it.commonService = service
        it.netStatusHelper = fake<NetStatusHelper> { _, _ -> true }
    }

    @Before
    fun setUp() = rxOnCallingThread()

    @After
    fun tearDown() = rxReset()

    /**
     * A book lookup that must ask for the senior group's edition and answers the given id; the
     * test below passes -1 as the answer that leaves the old book in place.
     */
    private fun books(answer: Long) = fake<DbHelperApi> { name, args ->
        assertEquals("getNewBookIdByNewGroupIdAndOldBookId", name)
        assertEquals(Grade.GRADE_TYPE_SENIOR, args[0])
        Observable.just(answer)
    }

    @Test
    fun `the group follows the grade id`() {
        assertEquals(Grade.GRADE_TYPE_JUNIOR, gradeApi.getGroupId(Grade.GradeEnum.GRADE_9_2.gradeId))
        assertEquals(Grade.GRADE_TYPE_SENIOR, gradeApi.getGroupId(Grade.GradeEnum.GRADE_10_1.gradeId))
        assertTrue(gradeApi.gradeIs6(62))
        assertTrue(gradeApi.gradeIs9_2(92))
    }

    @Test
    fun `a grade change across groups takes the new group's edition of the book, else keeps it`() {
        // The current book id that each grade change starts from.
        prefs.setLong("usermodule_book_id", 500L)

        // Going from 92 to 101 crosses from the junior to the senior group, so the lookup runs: an
        // answer of 900 replaces 500, while -1 keeps 500. Going from 81 to 92 stays in one group,
        // so the DbHelperApi passed must not be called at all.
        assertEquals(900L, GradeAndBookUtil.checkChangeBookWhenGradeChanged(prefs, books(900L), 92, 101).blockingFirst())
        assertEquals(500L, GradeAndBookUtil.checkChangeBookWhenGradeChanged(prefs, books(-1L), 92, 101).blockingFirst())
        assertEquals(500L, GradeAndBookUtil.checkChangeBookWhenGradeChanged(prefs, fake<DbHelperApi> { n, _ -> throw AssertionError(n) }, 81, 92).blockingFirst())
    }

    @Test
    fun `the grade moves up a term when a term start has passed, and the server hears of it`() {
        prefs.setBool("usermodule_is_login", true)
        prefs.setString("usermodule_token", "tk")
        gradeApi.setGradeId(81)
        assertEquals(81, gradeApi.getGradeId())
        // Forgets anything recorded so far, so that saved.single() below counts only what the
        // checkGrade calls send.
        saved.clear()

        gradeApi.checkGrade()
        assertEquals("the first check only records the time", 81, gradeApi.getGradeId())

        // Moves the last upgrade time back 300 days; the assertion accepts either 82 or 91, as
        // either next grade may follow 81.
        prefs.setLong("usermodule_last_auto_upgrade_time", System.currentTimeMillis() - 300 * 24 * 3600 * 1000L)
        gradeApi.checkGrade()

        assertTrue(gradeApi.getGradeId() in listOf(82, 91))
        // Exactly one save must reach the server, and its first two arguments must be the stored
        // token and the new grade id.
        assertEquals(listOf<Any?>("tk", gradeApi.getGradeId()), saved.single().take(2))
    }
}
