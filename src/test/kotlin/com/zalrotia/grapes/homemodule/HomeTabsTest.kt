/*
 * Tests the home tab and the Mine tab against the test server. The first test writes user rows
 * straight into the database through its own repository session before home opens, then waits
 * until the tab's counts match. The second removes the first homework template from the server's
 * data and builds the expected card text from the remaining template's parts; clicking the card
 * must open ProcessActivity with the first part's type and question ids. The third clicks every
 * Mine entry in order, then the settings menu item, and matches each screen started.
 */
package com.zalrotia.grapes.homemodule

import android.view.View
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDailyStatistics
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordLog
import com.zalrotia.grapes.dbcp.repository.DbcpRepository
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The home tab's counts and homework card, and the Mine tab's entries. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest : HomeServerTest() {

    /**
     * Dev mode is turned off after every test, so enabling it in one test never carries over.
     */
    @After
    fun devModeOff() = LogSwitch.setEnabled(false)

    @Test
    fun theHomeTabCountsTheLearnedWordsAndStudyDaysTheDbHolds() {
        login()
        val app = RuntimeEnvironment.getApplication()
        // The rows below are written before home opens, so home reads them on its first load.
        val db = DbcpRepository(app, AppPreferenceImpl(app)).getDaoSession().blockingFirst()
        // Learned is a familiarity of 200 or more; a study day has 5 minutes or more.
        listOf(250, 300, 200, 100).forEachIndexed { i, fm -> db.tUserWordLogDao.insert(TUserWordLog(i + 1L, fm, 0, 0, 0, -1, 1, 100111, 10011, 0)) }
        // Keys 1 to 3; the second argument is minutes × 60000, giving 360000, 600000 and 120000
        // ms.
        listOf(6, 10, 2).forEachIndexed { i, minutes -> db.tUserWordDailyStatisticsDao.insert(TUserWordDailyStatistics(i + 1L, minutes * 60_000L, 0, 0, 0, 0, 0)) }
        val home = openHome()
        val counts = listOf(R.id.allLearnedCount, R.id.studyDays).map { home.findViewById<TextView>(it) }
        // fm 250, 300 and 200 reach 200 and fm 100 does not, so 3 words; 6 and 10 minutes reach 5
        // and 2 does not, so 2 days.
        waitFor("3 words learned on 2 days") { counts.map { it.text.toString() } == listOf("3", "2") }
    }

    @Test
    fun theHomeworkCardShowsTheServersHomeworkAndOpensIt() {
        // The server hands out only its question homework here.
        server.db.getAsJsonArray("homeworkTemplates").remove(0)
        // The template's content is a JSON string that holds an array of homework parts.
        val template = server.db.getAsJsonArray("homeworkTemplates")[0].asJsonObject
        val parts = Gson().fromJson(template.get("content").asString, Array<JsonObject>::class.java)
        // Homework is shown only to the school edition this sets up.
        schoolEdition()
        val home = openHome()
        val card = home.findViewById<TextView>(R.id.homeworkTxt)
        waitFor("the homework card") { card.isShown && card.text.isNotEmpty() }
        // Each part reads "title 0/n", where n is the number of comma-separated question ids, and
        // parts are joined with "，"; ids "4,7,9", for example, give "0/3".
        assertEquals("习题作业：" + parts.joinToString("，") {
            "${it.get("title").asString} 0/${it.get("questionIds").asString.split(',').size}"
        }, card.text.toString())

        home.findViewById<View>(R.id.homeworkCard).performClick()
        val process = next()
        assertEquals("com.zalrotia.grapes.homeworkmodule.mvvm.ui.activity.ProcessActivity", process.component!!.className)
        // The card opens the first part, passing its type and question ids.
        assertEquals(parts[0].get("type").asString to parts[0].get("questionIds").asString,
                process.getStringExtra("type") to process.getStringExtra("questionIds"))
    }

    @Test
    fun eachMineEntryOpensWhatItNames() {
        schoolEdition()
        LogSwitch.setEnabled(true) // dev mode shows the expansion packs
        val home = openHome()
        // The first bottom bar item switches to the Mine tab, as the wait on homeworkGroup shows.
        home.findViewById<View>(R.id.mainBottomBarItem1).performClick()
        waitFor("the mine tab") { home.findViewById<View>(R.id.homeworkGroup)?.isShown == true }
        // linkedMapOf keeps insertion order, so clicks and expected names line up.
        val entries = linkedMapOf(
                R.id.wordBookBg to "com.zalrotia.grapes.wordmodule.mvvm.ui.activity.MyWordBookActivity",
                R.id.statisticalBg to "com.zalrotia.grapes.wordmodule.mvvm.ui.activity.StatisticsActivity",
                R.id.expandBg to "com.zalrotia.grapes.homemodule.mvvm.ui.activitys.PaymentExpandActivity",
                R.id.zhimiBeanBg to "com.zalrotia.grapes.usermodule.mvvm.ui.permissions.RechargeActivity",
                R.id.listenVipBg to "com.zalrotia.grapes.usermodule.mvvm.ui.permissions.OpenPermissionWithMoneyActivity",
                R.id.homeworkBg to "com.zalrotia.grapes.homeworkmodule.mvvm.ui.activity.HomeworkRecordActivity",
                R.id.classFeedbackBg to "com.zalrotia.grapes.webmodule.ui.WebActivity",
                R.id.userInfoBg to "com.zalrotia.grapes.usermodule.mvvm.ui.UserInfoActivity")
        // Each click must start exactly one screen, read by next() before the following click;
        // otherwise the pairs shift.
        val opened = entries.keys.map { id ->
            home.findViewById<View>(id).performClick()
            next().component!!.className
        }
        // The item id is spelled as it is in the resources.
        shadowOf(home).clickMenuItem(R.id.action_settting)
        assertEquals(entries.values + "com.zalrotia.grapes.homemodule.mvvm.ui.activitys.SettingActivity",
                opened + next().component!!.className)
        // The user-info screen answers to the tab (nickname, avatar): it is asked for a result.
        val forResult = generateSequence { shadowOf(home).nextStartedActivityForResult }.toList()
        // The last UserInfoActivity start must carry request code 10088.
        assertEquals(10088, forResult.last { it.intent.component!!.className.endsWith("UserInfoActivity") }.requestCode)
    }
}
