/*
 * Wraps one homework question with the user's answer and derives a (correct, total) score, an
 * unanswered flag and a status code from it. Setting userAnswer recomputes all three together.
 * Before any answer is set, score and undo are computed lazily on first read. Choice questions
 * need an exact text match, fill questions defer to QuestionUtil, and other types score 0 of 0 and
 * count as unanswered.
 */
package com.zalrotia.grapes.homeworkmodule.bean

import com.zalrotia.grapes.homeworkmodule.util.QuestionUtil

/**
 *
 * 作业的一个问题，在原有基础上做统计，用户回答情况，
 *
 * 是否作答，正确，答案
 * 得分
 * 状态：0,1,2,3 ,未作答，全错，部分对，全对
 * */
class HomeworkQuestionWrapper(val question: HomeworkDetailsBean.Question, val index: Int) {


    var userAnswer: String? = null
        set(value) {
            field = value
            _score = calculateScore(question, value)
            // Status reads the score, so the score must be updated first.
            status = getUserStatus(value, score)
            _undo = calculateUndo()
        }

    private var _score: Pair<Int, Int>? = null

    /**
     *
     *  (correct,all) 正确数/总数
     **/
    val score: Pair<Int, Int>
        get() {
            if (_score == null) {
                _score = calculateScore(question, userAnswer)
            }
            return _score!!
        }

    private var _undo: Boolean? = null

    val undo: Boolean
        get() {
            if (_undo == null) {
                _undo = calculateUndo()
            }
            return _undo!!
        }

    /**
     * 是否未作答
     * */
    private fun calculateUndo(): Boolean {
        return when (question) {
            is HomeworkDetailsBean.ChooseQuestion -> {
                userAnswer.isNullOrBlank()
            }

            is HomeworkDetailsBean.FillQuestion -> {
                QuestionUtil.isFillQuestionUndo(question, userAnswer)
            }

            else -> {
                true
            }
        }

    }

    private fun calculateScore(question: HomeworkDetailsBean.Question, userAnswer: String?): Pair<Int, Int> {
        return when (question) {
            is HomeworkDetailsBean.ChooseQuestion -> {
                Pair(if (userAnswer == question.answer.toString()) 1 else 0, 1)
            }

            is HomeworkDetailsBean.FillQuestion -> {
                QuestionUtil.judgeFillQuestionAnswer(question, userAnswer).run {
                    Pair(first, second)
                }
            }

            else -> {
                Pair(0, 0)
            }
        }
    }

    private fun getUserStatus(userAnswer: String?, score: Pair<Int, Int>?): Int {
        if (score == null) return 0
        if (userAnswer.isNullOrEmpty()) return 0
        if (score.second == 0) return 0
        // A blank answer or no scorable parts gives 0; otherwise the correct share picks 1 for
        // none, 3 for all and 2 in between. For example, 2 of 4 gives 0.5 and status 2.
        val result = 1f * score.first / score.second
        return when (result) {
            0f -> {
                1
            }
            1f -> {
                3
            }
            else -> {
                2
            }
        }
    }


    /**
     * Only the userAnswer setter changes this value, so it stays 0 until an answer is assigned.
     */
    var status: Int = 0
        private set
}
