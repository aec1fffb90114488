package com.zalrotia.grapes.homeworkmodule.bean

/**
 * The questions of one question type: choice questions (options split by "||", answer = the
 * index) and fill-in questions (one answer per blank).
 */
class HomeworkDetailsBean(val choice: List<ChooseQuestion>? = null, val fill: List<FillQuestion>? = null) {

    open class Question(val id: Long = 0, val questionBody: String = "", val source: String? = null)

    class ChooseQuestion(val options: String = "", val answer: Int = 0) : Question()

    class FillQuestion(val answer: List<String> = listOf()) : Question()

    class Bean(val success: Boolean = false, val message: String? = null, val data: HomeworkDetailsBean? = null)
}
