/*
 * Builds a two-section mock paper in which part B, with two fill-in questions, comes before part
 * A, with three choice questions. It checks the score and the per-question results that
 * ExamMockScoreMapper sets. It also checks the answer list ExamMockListCopier keeps once
 * SectionComparator has ordered the sections.
 */
package com.zalrotia.grapes.listenmodule

import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean.ExamMockArticleBean
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean.ExamMockArticleBean.QuestionBean
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockListCopier
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.ExamMockScoreMapper
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock.SectionComparator
import org.junit.Assert.assertEquals
import org.junit.Test

/** Handing in a mock paper: its score, each question judged, the answers the mock log keeps. */
class ExamMockScoreTest {
    private fun question(sort: Int, answer: String, score: Float, userAnswer: String?) =
        QuestionBean(sort = sort, answer = answer, score = score).apply { this.userAnswer = userAnswer }

    private val choice = listOf(question(1, "A", 1.5f, "A"), question(2, "C", 1.5f, "B"), question(3, "B", 1.5f, null))
    private val fill = listOf(question(4, "Monday||Mon", 2f, " mon "), question(5, "library", 2f, "Libary"))
    private val paper = listOf(
        ExamMockSectionBean(name = "Part B", items = listOf(ExamMockArticleBean(model = 40, startTime = 9000, questions = fill))),
        ExamMockSectionBean(name = "Part A", items = listOf(ExamMockArticleBean(model = 10, questions = choice))))

    @Test
    fun scoresRightAnswersAndMarksEveryQuestion() {
        // Only question 1 (1.5) and question 4 (2) are right: 1.5 + 2 = 3.5.
        assertEquals(3.5f, ExamMockScoreMapper().apply(paper), 0.001f)
        val statuses = (choice + fill).map { it.sort to it.resultBean?.status }
        // Question 3, left unanswered, gets status 1 like the wrong ones, while lower-case " mon "
        // counts as "Mon" here.
        assertEquals(listOf(1 to 3, 2 to 1, 3 to 1, 4 to 3, 5 to 1), statuses)
    }

    @Test
    fun logKeepsOnlyAnsweredQuestionsAndSectionsGoInQuestionOrder() {
        // Sorting puts part A's questions 1 to 3 first; question 3 has no answer and is dropped,
        // and the rest keep their answers as typed.
        assertEquals(listOf(1 to "A", 2 to "B", 4 to " mon ", 5 to "Libary"),
            ExamMockListCopier().apply(paper.sortedWith(SectionComparator())).map { it.sort to it.userAnswer })
    }
}
