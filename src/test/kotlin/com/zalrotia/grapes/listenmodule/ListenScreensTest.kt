/*
 * Drives the listening activities under Robolectric against the test server after a login. Each
 * test opens a screen by intent or deep link and lets the looper clock run through countdowns and
 * audio with runUntil. It taps views found by id or type, then checks the started intents, the
 * texts shown and what the screens wrote to the local database. db() builds a fresh repository on
 * each call, so every check reads the tables as they are at that moment.
 */
package com.zalrotia.grapes.listenmodule

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TUserListenMockLog
import com.zalrotia.grapes.dbcp.repository.DbcpRepository
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.filecp.factory.ListenFileManagerImpl
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.ExamMockActivity
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.ExamMockCatalogueActivity
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.SpecializedTrainingCatalogueActivity
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation.LongConversationActivity
import com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation.ShortConversationActivity
import com.zalrotia.grapes.listenmodule.mvvm.ui.longconversation.LongResultFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortResultFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.ExamMockCatalogueViewGroup
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.SingleChoiceListenQuestionView
import com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock.mode.ExamMockArticleView
import com.zalrotia.grapes.router.activity.SchameFilterActivity
import com.zalrotia.grapes.testing.Screens
import com.zalrotia.grapes.testing.Screens.nextStartedActivity
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.testing.ServerTest
import com.zalrotia.grapes.usermodule.tapRow
import com.zalrotia.grapes.widgets.view.SingleChoiceQuestionView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The listening screens as a user meets them: the desktop by its deep link, the training
 * catalogue, a short and a long conversation, the paper list with a download, and a sitting.
 */
@RunWith(RobolectricTestRunner::class)
class ListenScreensTest : ServerTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun hostStart() = Screens.hostStart()

    /** Lets the clock run (countdowns, audio) half a second at a time until [check] holds. */
    private fun runUntil(what: String, check: () -> Boolean) = Screens.runUntil(what, Duration.ofMillis(500), check)

    private fun db(): DaoSession = DbcpRepository(app, AppPreferenceImpl(app)).getDaoSession().blockingFirst()

    /**
     * The article ids go in as a long array and the group as a long, under the same keys the
     * catalogue puts on its intent.
     */
    private fun conversation(type: Class<out Activity>, group: Long, vararg articles: Long): FragmentActivity =
        open(Intent(app, type).putExtra("key_article_id", articles).putExtra("key_article_group_id", group)) as FragmentActivity

    /**
     * The options sit in the question view's second child; index picks the option to click.
     */
    private fun choose(question: SingleChoiceListenQuestionView, index: Int) =
        (question.getChildAt(1) as SingleChoiceQuestionView).getChildAt(index).performClick()

    /**
     * Returns every view of the given type under the window's decor view, as Screens.views finds
     * them.
     */
    private fun <T : View> Activity.views(type: Class<T>): List<T> = Screens.views(window.decorView, type)

    @Test
    fun theDesktopOpensByItsDeepLinkAndItsTilesLeadOn() {
        login()
        // The deep link goes through SchameFilterActivity, which starts the desktop; that started
        // intent is opened next.
        open(Intent(Intent.ACTION_VIEW, Uri.parse("grapes://app/listenmodule_arouter/ListenDesktopActivity"))
                .setClass(app, SchameFilterActivity::class.java))
        val desktop = open(nextStartedActivity()!!)
        desktop.findViewById<View>(R.id.specializedTrainingBtn).performClick()
        assertEquals(SpecializedTrainingCatalogueActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        desktop.findViewById<View>(R.id.simulatedTestsBtn).performClick()
        assertEquals(ExamMockCatalogueActivity::class.java.name, nextStartedActivity()!!.component!!.className)
        desktop.findViewById<View>(R.id.teachingMaterialsBtn).performClick()
        assertEquals("教材同步，敬请期待", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutAPromotionTheCatalogueShowsAndAGroupOpensItsConversations() {
        // Dropping the server's first activity leaves no promotion, so the catalogue itself shows.
        server.db.getAsJsonArray("activities").remove(0)
        login()
        val catalogue = open(Intent(app, SpecializedTrainingCatalogueActivity::class.java))
        val pager = catalogue.findViewById<ViewPager>(R.id.viewPager)
        runUntil("the catalogue") { pager.adapter?.count == 2 && pager.childCount > 0 }
        // Each page holds its rows in its second child.
        val rows = (pager.getChildAt(0) as ViewGroup).getChildAt(1) as RecyclerView
        runUntil("the level-3 rows") { (rows.adapter?.itemCount ?: 0) > 0 }
        tapRow(rows, 0) // 日常生活 opens its groups
        tapRow(rows, 1) // 练习一: two short conversations
        val intent = nextStartedActivity()!!
        assertEquals(ShortConversationActivity::class.java.name, intent.component!!.className)
        // Group 1111 with articles 501 and 502 is the group the short conversation test opens
        // directly.
        assertEquals(listOf(501L, 502L), intent.getLongArrayExtra("key_article_id").toList())
        assertEquals(1111L, intent.getLongExtra("key_article_group_id", 0))
    }

    @Test
    fun eachShortConversationsSubmitWaitsForItsAudio() {
        login()
        val short = conversation(ShortConversationActivity::class.java, 1111, 501, 502)
        runUntil("the preview") { short.findViewById<View>(R.id.previewBeginBtn)?.isShown == true }
        short.findViewById<View>(R.id.previewBeginBtn).performClick()
        // Each pass answers one conversation, picking option 0 for the first and 1 for the second;
        // those indexes come back at the end as the stored answers.
        for (right in listOf(0, 1)) {
            runUntil("the conversation") { short.findViewById<View>(R.id.shortSubmitBtn)?.isShown == true }
            val submit = short.findViewById<View>(R.id.shortSubmitBtn)
            // Submit stays disabled while the audio plays, and runUntil lets the clock run until
            // it turns enabled.
            assertFalse("submit before the audio", submit.isEnabled)
            runUntil("the audio's end") { submit.isEnabled }
            choose(short.findViewById(R.id.questionView), right)
            submit.performClick()
            // Idles the looper so the next conversation is set up before the loop looks for its
            // submit button again.
            ShadowLooper.idleMainLooper()
        }
        runUntil("the result") { short.supportFragmentManager.fragments.any { it is ShortResultFragment } }
        // Each article's log holds the chosen option as text.
        assertEquals(listOf("0", "1"), listOf(501L, 502L).map { db().tUserListenSTLogDao.load(it).userAnswer })
    }

    @Test
    fun aLongConversationIsHandedInWhenTimeRunsOutAndItsCorrectionIsHandedIn() {
        login()
        val long = conversation(LongConversationActivity::class.java, 2111, 601)
        // The button is looked up again on each call, as it may not exist yet during the first
        // checks.
        val submit = { long.findViewById<TextView>(R.id.longSubmitBtn) }
        // Preview, the audio twice, then the answer time: its last second shows on the button.
        runUntil("the last second") { submit()?.text?.toString() == "提交(1s)" }
        // After time runs out, the two questions come back for correction and the button drops its
        // countdown.
        runUntil("the correction") { long.views(SingleChoiceListenQuestionView::class.java).size == 2 && submit().text.toString() == "提交" }
        // Nothing was chosen before time ran out, so both answers are stored as -1.
        assertEquals("-1,-1", db().tUserListenSTLogDao.load(601L).userAnswer)
        assertTrue("submit while correcting", submit().isEnabled)
        // Question i gets option i: the first option for the first question and the second for the
        // second.
        long.views(SingleChoiceListenQuestionView::class.java).forEachIndexed { i, question -> choose(question, i) }
        submit().performClick()
        runUntil("the grading") { long.findViewById<TextView>(R.id.longHintTv1).text.toString() == "Bingo！改对啦" }
        // The second tap, after the grading hint, leads on to the result.
        submit().performClick()
        runUntil("the result") { long.supportFragmentManager.fragments.any { it is LongResultFragment } }
        // The group's catalogue row gets a non-zero end time once it is finished.
        runUntil("the finished group") { (db().tUserListenSTCatalogueDao.load(2111L)?.endTime ?: 0L) != 0L }
    }

    @Test
    fun thePaperListShowsTheGroupsPapersAndDownloadsOne() {
        login() // a junior user (grade 71)
        Screens.onWifi()
        // Paper 701 gets a log with score -1 and one stored answer.
        db().tUserListenMockLogDao.insert(TUserListenMockLog(701L, -1f, "[{\"sort\":1,\"userAnswer\":\"A\"}]", 0L, 1))
        val list = open(Intent(app, ExamMockCatalogueActivity::class.java)).findViewById<RecyclerView>(R.id.examMockCatalogueRecycleView)
        // Waits until the first row is bound as a catalogue row rather than some other view.
        runUntil("the papers") { list.findViewHolderForAdapterPosition(0)?.itemView is ExamMockCatalogueViewGroup }
        // Begun, not handed in: no score of the user's yet.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as ExamMockCatalogueViewGroup
        assertEquals("中考听力模拟 一\n进行中  20分", (row.getChildAt(0) as TextView).text.toString())
        tapRow(list, 0)
        val paper = nextStartedActivity()!!
        assertEquals(ExamMockActivity::class.java.name to 701L, paper.component!!.className to paper.getLongExtra("EXAM_MOCK_ID", 0))
        // The row's second child starts the download; the paper's audio file is then watched until
        // it has content.
        row.getChildAt(1).performClick()
        val audio = ListenFileManagerImpl(FileManagerImpl(app)).getAudioFileByArticleId(701L)
        runUntil("the paper's audio") { audio.length() > 0 }
    }

    @Test
    @Config(qualifiers = "h1600dp") // the whole paper on one screen
    fun aSittingIsScoredFromItsAnswers() {
        login()
        val exam = open(Intent(app, ExamMockActivity::class.java).putExtra("EXAM_MOCK_ID", 701L)
                .putExtra("EXAM_MOCK_NAME", "中考听力模拟 一").putExtra("EXAM_MOCK_ALL_SCORE", 20f)) as FragmentActivity
        // Two article views mean the whole paper is laid out on the tall screen.
        runUntil("the paper") { exam.views(ExamMockArticleView::class.java).size == 2 }
        // A for both questions: the first right, the second (B) wrong.
        exam.views(ExamMockArticleView::class.java).forEach { ((it.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(0).performClick() }
        shadowOf(exam).clickMenuItem(R.id.catalogue)
        runUntil("the paper's catalogue") { exam.findViewById<View>(R.id.examMockCatalogueSubmit)?.isShown == true }
        exam.findViewById<View>(R.id.examMockCatalogueSubmit).performClick()
        // One right answer out of two gives 10 of the paper's 20 points, and the same score is
        // then written to the mock log.
        runUntil("the score") { exam.findViewById<TextView>(R.id.examMockConclusionScore)?.text?.toString() == "10 / 20分" }
        runUntil("the scored log") { db().tUserListenMockLogDao.load(701L)?.score == 10f }
    }
}
