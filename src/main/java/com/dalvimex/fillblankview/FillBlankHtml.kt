package com.dalvimex.fillblankview

import android.text.TextUtils

/**
 * HTML of the blanks of a fill-in question, for Html.fromHtml: an underlined blank as wide as the
 * longest accepted answer, holding the user's answer; once judged, the answer in the right or
 * wrong colour (UnderlineSpan's), followed by the accepted answers when it is wrong.
 */
object FillBlankHtml {
    private const val RIGHT_COLOR = "#00FF00"
    private const val WRONG_COLOR = "#FF0000"
    private const val SPACE = "&nbsp;"

    fun blank(answers: List<String>, userAnswer: String): String {
        val width = maxOf(answers.map { it.length }.maxOrNull() ?: 0, userAnswer.length)
        val pad = (width - userAnswer.length).coerceAtLeast(0)
        return "<u>" + SPACE.repeat(pad / 2 + 1) + TextUtils.htmlEncode(userAnswer) +
                SPACE.repeat(pad - pad / 2 + 1) + "</u>"
    }

    fun judgedBlank(rightAnswers: List<String>, userAnswer: String, isRight: Boolean): String {
        val answer = "<font color=\"${if (isRight) RIGHT_COLOR else WRONG_COLOR}\">${blank(rightAnswers, userAnswer)}</font>"
        if (isRight) return answer
        return "$answer (<font color=\"$RIGHT_COLOR\">${TextUtils.htmlEncode(rightAnswers.joinToString(" / "))}</font>)"
    }
}
