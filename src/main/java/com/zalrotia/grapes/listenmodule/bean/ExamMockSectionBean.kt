package com.zalrotia.grapes.listenmodule.bean

/**
 * A section of an exam paper: its articles (the part of the paper audio from startTime to endTime
 * in ms, answered in mode `model`: 10/11/20/21 choice, 30 choice from a shared list, 40/41 fill in)
 * and their questions, numbered by `sort` over the whole paper.
 */
class ExamMockSectionBean(
    val name: String? = null,
    val tips: String? = null,
    val startTime: Long = 0,
    val items: List<ExamMockArticleBean> = listOf()
) {
    class ExamMockArticleBean(
        val tips: String? = null,
        val model: Int = 10,
        val startTime: Long = 0,
        val endTime: Long = 0,
        val questions: List<QuestionBean> = listOf()
    ) {
        class QuestionBean(
            val sort: Int = 0,
            val questionBody: String? = null,
            /** The right answer: a choice's letter (A, B, ...) or the text to fill in. */
            val answer: String = "",
            val score: Float = 0f,
            val choices: List<ChoiceBean> = listOf()
        ) {
            var userAnswer: String? = null
            var resultBean: ResultBean? = null

            fun userNoDid(): Boolean = userAnswer.isNullOrBlank()
        }

        class ChoiceBean(val index: Int = 0, val text: String = "")

        /** The judged answer: status 3 right, 1 wrong. */
        class ResultBean(val status: Int = 0)
    }

    class Bean(val success: Boolean = false, val data: List<ExamMockSectionBean> = listOf())
}
