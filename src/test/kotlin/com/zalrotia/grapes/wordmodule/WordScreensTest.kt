package com.zalrotia.grapes.wordmodule

import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.charts.LineChart
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDailyStatistics
import com.zalrotia.grapes.dbcp.repository.DbcpRepository
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import com.zalrotia.grapes.router.activity.SchameFilterActivity
import com.zalrotia.grapes.testing.Screens.nextStartedActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.testing.ServerTest
import com.zalrotia.grapes.usermodule.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Word screens as the app opens them: the statistics report (J20) and the brush flow's way in (J19). */
@RunWith(RobolectricTestRunner::class)
class WordScreensTest : ServerTest() {

    @Test
    fun theChartShowsEachDayFromTheDailyRows() {
        login()
        val session = DbcpRepository(RuntimeEnvironment.getApplication(), AppPreferenceImpl(RuntimeEnvironment.getApplication())).getDaoSession().blockingFirst()
        // Learned totals: 3 four days ago, 7 two days ago, 12 today; days without a row keep the day before's total.
        for ((daysAgo, total) in listOf(4 to 3, 2 to 7, 0 to 12)) session.tUserWordDailyStatisticsDao.insertOrReplace(
            TUserWordDailyStatistics(DateTimeUtil.formatShortDate(DateTimeUtil.getTimestampDaysAgo(daysAgo)).toLong(), 0, 0, 0, 0, 0, total))

        ARouter.getInstance().build("/wordmodule_arouter/StatisticsActivity").navigation()
        val chart = open(nextStartedActivity()!!).findViewById<LineChart>(R.id.statisticsLineChart)
        val set = waitFor("the chart's data") { chart.data }.dataSets[0]
        assertEquals(listOf(12 to 5, 7 to 0, 7 to 4, 3 to 0, 3 to 3, 0 to 0, 0 to 0).map { "已学总量 ${it.first}\n今日新增 ${it.second}" },
            (0 until set.entryCount).map { set.getEntryForIndex(it).data })
    }

    @Test
    fun theDeepLinkOpensTheBrushFlow() {
        login()
        open(Intent(Intent.ACTION_VIEW, Uri.parse("grapes://app/wordmodule_arouter/BrushSelectUnitActivity"))
            .setClass(RuntimeEnvironment.getApplication(), SchameFilterActivity::class.java))
        val brush = nextStartedActivity()!!
        assertEquals("com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushSelectUnitActivity", brush.component!!.className)
        // With no brush book yet, the unit screen first asks for one.
        open(brush)
        assertEquals("com.zalrotia.grapes.wordmodule.mvvm.ui.activity.BrushSelectBookActivity", nextStartedActivity()!!.component!!.className)
    }
}
