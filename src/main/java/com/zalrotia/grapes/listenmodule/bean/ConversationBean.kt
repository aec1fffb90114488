package com.zalrotia.grapes.listenmodule.bean

import com.zalrotia.grapes.widgets.view.SingleChoiceQuestionView

/**
 * One listening article: its audio, its text and its questions (answer = index of the right
 * choice, userChoiceIndex = the user's choice, -1 for none).
 */
data class ConversationBean(
    val articleId: Long = 0,
    val url: String = "",
    val articleBody: String? = null,
    val questions: List<Question> = listOf()
) {
    data class Question(
        var questionBody: String = "",
        val answer: Int = -1,
        var userChoiceIndex: Int = -1,
        val choices: List<SingleChoiceQuestionView.Choice> = listOf()
    )

    class Bean(val success: Boolean = false, val data: List<ConversationBean> = listOf())
}
