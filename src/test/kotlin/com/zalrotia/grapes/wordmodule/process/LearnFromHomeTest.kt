/*
 * Runs a new user's first study day end to end against the home module's test server. A default
 * plan is added to the DB through StudyPlanApi. The home study button leads to the selection
 * screen, whose save writes the word log and sends the plan to the server. The second press of the
 * study button opens ProcessActivity, where learn() answers each question fragment until the
 * activity finishes. Its result is handed to home, which opens the finish screen, and home's
 * counters are read before and after learning. The number of chosen words, read from the word log
 * after the save, appears in both the home counters and the finish text.
 */
package com.zalrotia.grapes.wordmodule.process

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.dbcp.repository.DbcpRepository
import com.zalrotia.grapes.filecp.preference.AppPreferenceImpl
import com.zalrotia.grapes.wordmodule._apis_.arouter.StudyPlanApi
import org.robolectric.RuntimeEnvironment
import android.net.Uri
import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zalrotia.grapes.filecp.factory.FileManagerImpl
import com.zalrotia.grapes.homemodule.HomeServerTest
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.HomeActivity
import com.zalrotia.grapes.router.activity.SchameFilterActivity
import com.zalrotia.grapes.testing.Screens
import com.zalrotia.grapes.testing.Screens.open
import com.zalrotia.grapes.usermodule.account
import com.zalrotia.grapes.usermodule.waitFor as waitForValue
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.ProcessActivity
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.process.Process30Fragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.BaseProcessFragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.Process10Fragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.Process12Fragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.Process40Fragment
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.Process50Fragment
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process40And50FragmentVM
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A new user chooses today's words on the home tab (the plan reaches the server), learns
 * them through every mode the rules reach, sees the session's result on the finish screen, and the
 * home tab counts what was learned; the study plan screen opens by its route.
 */
@RunWith(RobolectricTestRunner::class)
class LearnFromHomeTest : HomeServerTest() {

    @Test
    fun aNewUserChoosesLearnsAndSeesTheResult() {
        login()
        // The first choice of a book makes the default plan, as the book screen does.
        val app = RuntimeEnvironment.getApplication()
        val db = DbcpRepository(app, AppPreferenceImpl(app)).getDaoSession().blockingFirst()
        // Without a plan, the selection screen would have no book to take new words from.
        ARouter.getInstance().navigation(StudyPlanApi::class.java).addDefaultStudyPlanByBookIdAndGrade(db)
        var home = openHome()
        home.findViewById<View>(com.zalrotia.grapes.homemodule.R.id.studyBtn).performClick()
        val select = open(next())
        // The selection loads asynchronously; the sure button is pressed only once a count other
        // than 0 is shown.
        waitFor("today's new words") { select.findViewById<TextView>(R.id.selectWordNewSumTv1).text.toString() != "0" }
        select.findViewById<View>(R.id.selectWordSureBtn).performClick()
        val saved = open(next())
        // The word log holds exactly the words just chosen, so its row count is the day's new-word
        // total used below.
        val chosen = db.tUserWordLogDao.count()
        assertEquals(saved.getString(R.string.word_process_plan_saved), saved.findViewById<TextView>(R.id.finishDesc).text.toString())
        // Polls the server account until its plan is not empty; that plan must equal the plan
        // file's text on the device.
        val plan = waitForValue("the plan on the server") { server.account("13800000000")!!.get("plan").asString.takeIf { it.isNotEmpty() } }
        assertEquals(StudyPlanUtil.getStudyPlanFile(FileManagerImpl(app)).readText(), plan)

        home = openHome()
        // Before learning: no review words, and 0 of the chosen new words learned.
        waitFor("the chosen words on the home tab") { counts(home) == listOf("复习 0/0", "新词 0/$chosen") }
        home.findViewById<View>(com.zalrotia.grapes.homemodule.R.id.studyBtn).performClick()
        // The study start is read both from home's result queue, for its intent, and by next(), to
        // check its class.
        val study = shadowOf(home).nextStartedActivityForResult
        assertEquals(ProcessActivity::class.java.name, next().component!!.className)
        // ProcessActivity is built from home's intent so it gets the same extras.
        val process = Robolectric.buildActivity(ProcessActivity::class.java, study.intent).setup().get()
        val modes = learn(process)
        // Mode 40 would need a word with a look-alike mnemonic and collocations: none in this plan.
        assertEquals(setOf(10, 12, 30, 50), modes)

        // ProcessActivity's result is handed to home, which starts the finish screen.
        shadowOf(home).receiveResult(study.intent, shadowOf(process).resultCode, shadowOf(process).resultIntent)
        val finish = open(next())
        // Whole minutes, by integer division: 150000 ms gives 2; a missing extra (−1) gives 0.
        val minutes = shadowOf(process).resultIntent.getLongExtra("studyTimeInMS", -1) / 60_000
        // The finish text is built from the minutes, the chosen count and 0.
        assertEquals(finish.getString(R.string.word_process_finish_desc, minutes, chosen, 0), finish.findViewById<TextView>(R.id.finishDesc).text.toString())
        home = openHome()
        // After learning, every chosen word counts as learned on the new-word counter.
        waitFor("the learned words on the home tab") { counts(home) == listOf("复习 0/0", "新词 $chosen/$chosen") }

        open(Intent(Intent.ACTION_VIEW, Uri.parse("grapes://app/wordmodule_arouter/MyStudyPlanActivity"))
                .setClass(home, SchameFilterActivity::class.java))
        assertEquals("com.zalrotia.grapes.wordmodule.mvvm.ui.activity.MyStudyPlanActivity", next().component!!.className)
    }

    /**
     * The two labels, in the order compared above: reviews, then new words.
     */
    private fun counts(home: HomeActivity) = listOf(com.zalrotia.grapes.homemodule.R.id.reviewCount, com.zalrotia.grapes.homemodule.R.id.newWordCount)
            .map { home.findViewById<TextView>(it).text.toString() }

    /**
     * Answers the learning screen's questions until it closes: a choice is missed (so the fill-ins
     * come), a fill-in blank gets its first letter, a card and a collocation are known. Each fill-in
     * must blank the word it asks. Gives the modes asked.
     */
    private fun learn(process: ProcessActivity): Set<Int> {
        val modes = mutableSetOf<Int>()
        // The fragment just answered; the next question must be a different visible fragment, so
        // one question is never answered twice.
        var last: Fragment? = null
        // 300 is an upper bound on questions; if the activity is still open after that, the error
        // below names the modes seen so far.
        repeat(300) {
            // A lambda, so that each call looks at the fragments shown at that moment.
            val next = { process.supportFragmentManager.fragments.firstOrNull { it.isVisible && it !== last } }
            Screens.runUntil("the next question") { process.isFinishing || next() != null }
            if (process.isFinishing) return modes
            val fragment = next()!!
            last = fragment
            val root = fragment.view!!
            // Mode 12 taps option1, mode 10 needs only the next button, mode 30 taps yes, and
            // modes 40 and 50 fill in their blanks; any other fragment fails the test.
            val mode = when (fragment) {
                is Process12Fragment -> 12.also { tap(root, R.id.option1, "the options") }
                is Process10Fragment -> 10
                is Process30Fragment -> 30.also { tap(root, R.id.yesBtn, "the collocation") }
                is Process40Fragment, is Process50Fragment -> (if (fragment is Process40Fragment) 40 else 50).also {
                    val vm = (fragment as BaseProcessFragment<*>).vm as Process40And50FragmentVM
                    // The word is loaded into the view model asynchronously, so the wait comes
                    // before its lemma is read.
                    Screens.runUntil("the word") { vm.word.value != null }
                    val lemma = vm.word.value!!.lemma
                    val blanks = mutableListOf<EditText>()
                    // The visible blanks are collected again on each poll until at least one is
                    // shown.
                    Screens.runUntil("the blanks") { blanks.apply { clear(); addAll(Screens.views(root, EditText::class.java).filter { it.isShown }) }.isNotEmpty() }
                    // Every blank's tag must start with the lemma asked; for book, each tag starts
                    // with book.
                    assertEquals("the blanks of $lemma", listOf(lemma), blanks.map { it.tag.toString().take(lemma.length) })
                    // Each blank gets the first character of its tag.
                    blanks.forEach { it.setText(it.tag.toString().take(1)) }
                }
                else -> throw AssertionError("unexpected question ${fragment.javaClass.simpleName}")
            }
            modes.add(mode)
            // Every question is left through its next button, whichever mode it was.
            tap(root, R.id.nextBtn, "the next button")
        }
        throw AssertionError("today's task never finished; modes $modes")
    }

    private fun tap(root: View, id: Int, what: String) {
        // Clicks only once the view exists and is shown, since the buttons appear asynchronously.
        Screens.runUntil(what) { root.findViewById<View>(id)?.isShown == true }
        root.findViewById<View>(id).performClick()
    }
}
