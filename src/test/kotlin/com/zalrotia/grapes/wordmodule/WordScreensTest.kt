/*
 * Runs word screens through the app's real routes against the test server of ServerTest. The
 * statistics test writes daily rows straight into the word DB and reads the labels the line chart
 * builds from them. The brush test follows the flow as a user would: deep link, unit screen, book
 * choice returned by result, unit tap, then one brush word screen answered until it finishes and
 * starts the record screen. Robolectric does not pass results between separately opened
 * activities, so the test hands each activity result back to its caller itself.
 */
package com.zalrotia.grapes.wordmodule

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.LineChart
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDailyStatistics
import com.zalrotia.grapes.dbcp.repository.DbcpRepository
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import com.zalrotia.grapes.router.activity.SchameFilterActivity
import com.zalrotia.grapes.testing.Screens
import com.zalrotia.grapes.testing.Screens.launch
import com.zalrotia.grapes.testing.Screens.nextStartedActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.testing.ServerTest
import com.zalrotia.grapes.usermodule.tapRow
import com.zalrotia.grapes.usermodule.waitFor
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushWordActivity
import com.zalrotia.grapes.wordmodule.mvvm.ui.view.selectbook.SelectBookSubItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Word screens as the app opens them: the statistics report and the brush flow from the start. */
@RunWith(RobolectricTestRunner::class)
class WordScreensTest : ServerTest() {

    @Test
    fun theChartShowsEachDayFromTheDailyRows() {
        login()
        // Rows are written after login, into the same DB that the app opens.
        val session = wordDb()
        // Learned totals: 3 four days ago, 7 two days ago, 12 today; days without a row keep the day before's total.
        for ((daysAgo, total) in listOf(4 to 3, 2 to 7, 0 to 12)) session.tUserWordDailyStatisticsDao.insertOrReplace(
            TUserWordDailyStatistics(DateTimeUtil.formatShortDate(DateTimeUtil.getTimestampDaysAgo(daysAgo)).toLong(), 0, 0, 0, 0, 0, total))

        // Started through ARouter by route; the started intent is then picked up and opened.
        ARouter.getInstance().build("/wordmodule_arouter/StatisticsActivity").navigation()
        val chart = open(nextStartedActivity()!!).findViewById<LineChart>(R.id.statisticsLineChart)
        // waitFor polls until the chart has data; the expected labels are in its first data set.
        val set = waitFor("the chart's data") { chart.data }.dataSets[0]
        // Entries run from today back six days, each new-word count being today's total minus the
        // next older total: today 12−7=5; one day ago 7 (no row) with 0 new; two days ago 7−3=4;
        // three days ago 3 with 0; four days ago 3−0=3; then 0/0 twice.
        assertEquals(listOf(12 to 5, 7 to 0, 7 to 4, 3 to 0, 3 to 3, 0 to 0, 0 to 0).map { "已学总量 ${it.first}\n今日新增 ${it.second}" },
            (0 until set.entryCount).map { set.getEntryForIndex(it).data })
    }

    @Test
    fun theDeepLinkOpensTheBrushFlowWhichShowsEachWordAndEndsOnItsRecord() {
        login()
        // The brush needs learned words, so all of Unit 1 of volume 10011 is written as learned
        // first.
        learnUnitOneOfGrade7(wordDb())
        // The launch's first started activity must be taken off the queue so that the next one
        // read is the deep link's.
        val home = launch()
        // Home's first act is the one-time free try of pictures.
        assertEquals("com.zalrotia.grapes.usermodule.mvvm.ui.OpenPermissionActivity", nextStartedActivity()!!.component!!.className)
        open(Intent(Intent.ACTION_VIEW, Uri.parse("grapes://app/wordmodule_arouter/BrushSelectUnitActivity"))
            .setClass(home, SchameFilterActivity::class.java))
        val brush = nextStartedActivity()!!
        assertEquals("com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushSelectUnitActivity", brush.component!!.className)
        // With no brush book yet, the unit screen first asks for one.
        val units = open(brush)
        // The book screen is started for a result, so its intent is taken from the result queue of
        // the unit screen.
        val select = shadowOf(units).nextStartedActivityForResult
        assertEquals("com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushSelectBookActivity", select.intent.component!!.className)
        val books = open(select.intent)
        // The row whose book has categoryId 10011, the volume learned above, is clicked; that
        // click sets the book screen's result.
        waitFor("七年级上册") { Screens.views(books.window.decorView, SelectBookSubItemView::class.java).firstOrNull { it.binding.selectBook?.categoryId == 10011L } }
            .performClick()
        // The book screen's result code and intent are handed to the unit screen by hand.
        shadowOf(units).receiveResult(select.intent, shadowOf(books).resultCode, shadowOf(books).resultIntent)

        val list = units.findViewById<RecyclerView>(R.id.brushUnitRecycler)
        // The units appear only once the book chosen above has loaded; row 0 is then Unit 1.
        waitFor("the units") { list.adapter!!.itemCount.takeIf { it > 0 } }
        tapRow(list, 0)
        val word = shadowOf(units).nextStartedActivityForResult
        // The brush word screen is built from the tapped unit's intent, so it sees the same extras
        // as in the app.
        val brushWord = Robolectric.buildActivity(BrushWordActivity::class.java, word.intent).setup().get()
        // Each word, in the one word fragment: 查看释义 shows its meaning and pronounces its downloaded voice, then 认识.
        Screens.runUntil("the first word") { brushWord.fragment != null }
        val show = brushWord.fragment!!.requireView().findViewById<View>(R.id.showAllTranslation)
        val yes = brushWord.fragment!!.requireView().findViewById<View>(R.id.yesBtn)
        // At most 50 words; each pass ends early once the screen is finishing, and the assertion
        // after the loop fails if it never does.
        repeat(50) {
            Screens.runUntil("查看释义") { brushWord.isFinishing || show.isShown }
            if (brushWord.isFinishing) return@repeat
            Thread.sleep(1000) // each button takes one press a second
            show.performClick()
            Screens.runUntil("the meaning") { yes.isShown }
            yes.performClick()
        }
        assertTrue("the brush never ended", brushWord.isFinishing)
        // A data source on the media player shows that some word's voice file was handed to it.
        assertNotNull("no word's voice was played", shadowOf(brushWord.mediaPlayer).dataSource)
        val record = nextStartedActivity()!!
        assertEquals("com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushWordRecordActivity", record.component!!.className)
        open(record)
    }

    /**
     * Opens the word DB the way the app does, giving the same session that the screens read.
     */
    private fun wordDb() = DbcpRepository(RuntimeEnvironment.getApplication(), AppPreferenceImpl(RuntimeEnvironment.getApplication())).getDaoSession().blockingFirst()
}
