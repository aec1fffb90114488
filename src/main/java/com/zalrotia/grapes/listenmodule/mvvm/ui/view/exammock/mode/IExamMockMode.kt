package com.zalrotia.grapes.listenmodule.mvvm.ui.view.exammock.mode

/**
 * An article of the paper as the user answers it, in its answer mode (ExamMockMode).
 */
interface IExamMockMode {
    val mode: Int

    /** The article loses the user's focus (its input ends). */
    fun unfocus()

    /** How far below the article's top the question numbered sort is, in px. */
    fun offsetFor(sort: Int): Number
}
