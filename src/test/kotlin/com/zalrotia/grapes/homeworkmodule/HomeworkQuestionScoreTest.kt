/*
 * Parses one homework detail answer that holds a choice question and a two-blank fill-in question.
 * Each is wrapped in a HomeworkQuestionWrapper, and answers are set in turn. After each answer the
 * test checks the status and the (right, parts) score the wrapper derives.
 */
package com.zalrotia.grapes.homeworkmodule

import com.google.gson.Gson
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkDetailsBean
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkQuestionWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Answering homework questions: a choice is right by its index, a fill-in blank by any "||"
 * alternative (punctuation and outer blanks aside); status 0 not answered, 1 wrong, 2 partly, 3 right.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeworkQuestionScoreTest {
    /**
     * The ${'$'} escape writes a literal dollar sign into the question body.
     */
    private val details = Gson().fromJson("""{"success":true,"data":{
        "choice":[{"id":11,"questionBody":"Pick","options":"red||green||blue","answer":2}],
        "fill":[{"id":21,"questionBody":"I go on #${'$'}#${'$'} to the #${'$'}#${'$'}.","answer":["Monday||Mon","library"]}]}}""",
        HomeworkDetailsBean.Bean::class.java).data!!

    @Test
    fun choiceIsRightOnlyByTheAnswerIndex() {
        val wrapper = HomeworkQuestionWrapper(details.choice!![0], 1)
        assertTrue(wrapper.undo)
        wrapper.userAnswer = "1"
        // Answer index 1 against the right index 2 is wrong: status 1, with one part in all.
        assertEquals(1 to 1, wrapper.status to wrapper.score.second)
        wrapper.userAnswer = "2"
        assertEquals(3, wrapper.status)
        assertFalse(wrapper.undo)
    }

    @Test
    fun fillBlanksAreJudgedOneByOne() {
        val wrapper = HomeworkQuestionWrapper(details.fill!![0], 2)
        // Split at the comma, " Mon!" matches the "Mon" alternative once blanks and "!" are set
        // aside, while "libary" fails "library", so 1 of 2 blanks is right and the status is
        // partly right.
        wrapper.userAnswer = " Mon!,libary"
        assertEquals(Pair(1, 2), wrapper.score)
        assertEquals(2, wrapper.status)
        // Lower-case "monday" still fails, so the blank's matching keeps case.
        wrapper.userAnswer = "monday,library"
        assertEquals(2, wrapper.status)
        wrapper.userAnswer = "Monday,library"
        assertEquals(3, wrapper.status)
        // A blank before the full stop is no error either.
        wrapper.userAnswer = "Monday .,library ."
        assertEquals(3, wrapper.status)
    }
}
