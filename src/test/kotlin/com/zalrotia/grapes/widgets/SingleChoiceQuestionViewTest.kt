/*
 * Fills SingleChoiceQuestionView with choices, each built as a SingleChoiceView child in list
 * order, and reads the children's curState values and choiceResult. The third Choice argument is
 * the choice's starting state. Selection by tap and by selectChoice is checked against choices
 * whose starting state marks them right or wrong. The last test builds one choice view from an
 * attribute set, the way a layout would.
 */
package com.zalrotia.grapes.widgets

import android.app.Application
import com.zalrotia.grapes.widgets.view.SingleChoiceQuestionView
import com.zalrotia.grapes.widgets.view.SingleChoiceQuestionView.Choice
import com.zalrotia.grapes.widgets.view.SingleChoiceView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Choosing an answer: one choice selected at a time; marked (right/wrong) choices stay as marked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SingleChoiceQuestionViewTest {
    /**
     * Built with no layout; setQuestion adds the children.
     */
    private val view = SingleChoiceQuestionView(RuntimeEnvironment.getApplication())

    /**
     * Each child's state, in choice order.
     */
    private fun states() = (0 until view.childCount).map { (view.getChildAt(it) as SingleChoiceView).curState }

    @Test
    fun aTapSelectsThatChoiceAndClearsTheOthers() {
        view.setQuestion(7L, listOf(Choice(0, "A. cat", 0), Choice(1, "B. dog", 0), Choice(2, "C. cow", 0)))
        // -1 while no choice is selected.
        assertEquals(-1, view.choiceResult)

        view.getChildAt(1).performClick()
        assertEquals(1, view.choiceResult)
        view.selectChoice(2)
        assertEquals(2, view.choiceResult)
        // Selecting index 2 sets it to 1 and returns both other choices to 0, the state they
        // started in.
        assertEquals(listOf(0, 0, 1), states())
    }

    @Test
    fun aStoredAnswerShowsSelectedAndMarkedChoicesDoNotChange() {
        // Starting states 2, 3 and 1 are right, wrong and selected, as the next assertion shows.
        view.setQuestion(7L, listOf(Choice(0, "A", 2), Choice(1, "B", 3), Choice(2, "C", 1)))
        // The choice given in the selected state is reported as the answer.
        assertEquals(2, view.choiceResult)
        assertEquals(listOf(SingleChoiceView.CHOICE_STATE_RIGHT, SingleChoiceView.CHOICE_STATE_WRONG, SingleChoiceView.CHOICE_STATE_SELECT), states())

        // Neither selecting the right choice nor tapping the wrong one changes anything: the
        // answer and all three states stay as they were.
        view.selectChoice(0)
        view.getChildAt(1).performClick()
        assertEquals(2, view.choiceResult)
        assertEquals(listOf(2, 3, 1), states())
    }

    @Test
    fun aChoiceLaidOutWithAStatefulBackgroundIsBuilt() {
        // A platform button background, which has pressed and focused states.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.background, "@android:drawable/btn_default").build()
        // Building from attributes succeeds and the choice starts in the normal state.
        assertEquals(SingleChoiceView.CHOICE_STATE_NORMAL, SingleChoiceView(RuntimeEnvironment.getApplication(), attrs).curState)
    }
}
