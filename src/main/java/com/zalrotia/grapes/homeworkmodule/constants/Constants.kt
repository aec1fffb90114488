/*
 * Shared codes for A homework word kinds and question answer states, plus three string tag
 * constants.
 */
package com.zalrotia.grapes.homeworkmodule.constants

object Constants {
    const val A_HOMEWORK_WORD_TYPE_NEW = 0
    const val A_HOMEWORK_WORD_TYPE_REVIEW = 1

    const val QUESTION_STATUS_HALF_RIGHT = 0
    const val QUESTION_STATUS_NO_DO = 1
    const val QUESTION_STATUS_RIGHT = 2
    const val QUESTION_STATUS_WRONG = 3

    const val blankTag = "#\\$#\\$"
    const val singleBlankSplitTag = "||"
    const val strongRelationTag = "&&"
}
