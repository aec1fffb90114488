/*
 * Grades fill-in-the-blank answers: the user's answer string is split on commas into blanks, and
 * each blank is checked against its accepted answers after punctuation and spacing are normalised.
 * The result is a score and one judged HTML snippet per blank. Two answer formats are handled. In
 * the independent format, each answer entry is one blank and lists its alternatives with "||". In
 * the linked format, the first entry lists whole answer sets with "||" and their blanks with "&&",
 * so every blank must come from one set.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.dalvimex.fillblankview.FillBlankHtml
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkDetailsBean

object QuestionUtil {

    /**
     * 拆分并列关系填空题question里的||和&&
     */
    fun parseStrongRelationAnswer(q: HomeworkDetailsBean.FillQuestion): Map<Int, List<String>> {
        // Splits the first answer into alternative sets, then transposes them so each key is a
        // blank and its list holds that blank's value in every set. The blank count is taken from
        // the first set. For example, "a&&b||c&&d" gives {0:[a,c], 1:[b,d]}.
        val result = mutableMapOf<Int, List<String>>()
        q.answer[0].split("||").forEachIndexed { index, s ->
            result[index] = s.split("&&")
        }

        val finalMap = mutableMapOf<Int, List<String>>()
        (0 until result[0]!!.size).forEach { column ->
            finalMap[column] = result.map {
                it.value[column]
            }
        }

        return finalMap
    }

    /**
     * 测试答案
     */
    fun answerIsRight(rightAnswer: String?, userAnswer: String?): Boolean {
        if (rightAnswer.isNullOrEmpty() || userAnswer.isNullOrEmpty()) return false
        return cleanAnswer(rightAnswer) == cleanAnswer(userAnswer)
    }

    /**
     * 去除回答里的特殊字符
     */
    private fun cleanAnswer(answer: String): String {
        // The comparison stays case-sensitive. For example, "Don’t  go!" becomes "Don't go".
        return answer
            .replace("’", "'")
            // 保留a-zA-Z0-9、'、-和空格
            .replace("[^'\\-a-zA-Z0-9\\s]*".toRegex(), "")
            .replace("\\s+".toRegex(), " ")
            .trim()
    }

    /**
     * 是否是并列关系
     */
    fun isStrongRelationQuestion(q: HomeworkDetailsBean.FillQuestion): Boolean {
        return q.answer != null && q.answer.isNotEmpty() && q.answer[0].contains("&&")
    }

    fun judgeFillQuestionAnswer(
        q: HomeworkDetailsBean.FillQuestion,
        userAnswer: String?
    ): Triple<Int, Int, List<String>> {
        // A null answer leaves every blank unanswered. Blanks past the last comma-separated piece
        // are judged wrong, with an empty user answer.
        val us = userAnswer?.split(",") ?: emptyList()
        var rightCount = 0
        val newContent = mutableListOf<String>()
        if (isStrongRelationQuestion(q)) {
            val answerMap = parseStrongRelationAnswer(q)
            answerMap.size.let { length ->
                var rightIndex = -1
                (0 until length).forEach { index ->
                    if (index < us.size) {//不空 才进行判断 空的全部按错的处理
                        // The first blank that matches fixes rightIndex, the chosen set, and later
                        // blanks must equal that set's value. For "a&&b||c&&d", the answer "c,b"
                        // scores 1, because blank 1 is compared only with "d". Until a match is
                        // found, each blank searches all sets again.
                        if (rightIndex >= 0) {//之前已经找过一次，有答案就不找了 后面的默认按这个answer错的填
                            val isRight = answerIsRight(
                                answerMap[index]?.get(rightIndex),
                                us[index]
                            )
                            if (isRight) rightCount++
                            newContent.add(getBlankHtml(listOf(answerMap[index]?.get(rightIndex) ?: ""), us[index], isRight))
                        } else {
                            rightIndex = answerMap[index]?.indexOfFirst {
                                answerIsRight(it, us[index])
                            } ?: -1
                            if (rightIndex >= 0) rightCount++
                            newContent.add(getBlankHtml(answerMap[index] ?: emptyList(), us[index], rightIndex >= 0))
                        }
                    } else {
                        newContent.add(getBlankHtml(answerMap[index] ?: emptyList(), null, false))
                    }

                }
                // Returns the correct count, the total number of blanks and one HTML string per
                // blank.
                return Triple(rightCount, length, newContent)
            }
        } else {
            q.answer.size.let { length ->
                q.answer.forEachIndexed { index, s ->
                    val split = s.split("||")
                    if (index < us.size) {//不空 才进行判断

                        // Matching any one "||" alternative is enough.
                        val isRight = split
                            .let { i ->
                                i.firstOrNull {
                                    answerIsRight(it, us[index])
                                }
                            } != null

                        if (isRight) rightCount++

                        newContent.add(getBlankHtml(split, us[index], isRight))
                    } else {
                        newContent.add(getBlankHtml(split, null, false))
                    }
                }
                return Triple(rightCount, length, newContent)
            }
        }
    }

    private fun getBlankHtml(rightAnswer: List<String>, userAnswer: String?, isRight: Boolean): String {
        return FillBlankHtml.judgedBlank(rightAnswer, userAnswer ?: "", isRight)
    }

    /**
     * 是否是未作答的填空题
     */
    fun isFillQuestionUndo(q: HomeworkDetailsBean.FillQuestion, userAnswers: String?): Boolean {
        if (userAnswers.isNullOrEmpty()) {
            return true
        }

        // The question counts as undone if any piece is blank or if there are fewer pieces than
        // blanks.
        val list = userAnswers.split(",")
        list.forEach {
            if (it.trim().isEmpty()) {
                return true
            }
        }
        if (isStrongRelationQuestion(q)) {
            return parseStrongRelationAnswer(q).size > list.size
        } else {
            return q.answer.size > list.size
        }
    }
}
