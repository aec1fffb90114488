package com.zalrotia.grapes.homeworkmodule.bean

/**
 * Result of one question type of a question homework. Status per question: 0 not done, 1 wrong,
 * 2 partly right, 3 right.
 */
class BHomeworkResultBean(var type: String = "",
                          var score: Int = -1,
                          var choice: MutableList<Result> = mutableListOf(),
                          var fill: MutableList<Result> = mutableListOf(),
                          var useTime: Long = 0) {
    class Result(var questionId: Long = 0, var status: Int = 0, var studentAnswer: String? = null)
}
