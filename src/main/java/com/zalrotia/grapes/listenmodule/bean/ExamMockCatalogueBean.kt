package com.zalrotia.grapes.listenmodule.bean

/**
 * A past exam paper: its total score and, from the user's mock log, the user's score (-1 or null
 * when not scored yet) and saved answers.
 */
class ExamMockCatalogueBean(
    val id: Long = 0,
    val name: String = "",
    val score: Float = 0f
) {
    var userScore: Float? = null
    var userAnswer: String? = null
    var lastSelected = false

    class Bean(val success: Boolean = false, val data: List<ExamMockCatalogueBean> = listOf())
}
