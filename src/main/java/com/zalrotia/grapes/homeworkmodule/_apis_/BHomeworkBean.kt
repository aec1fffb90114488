package com.zalrotia.grapes.homeworkmodule._apis_

/**
 * One question type of a question homework: the type key, its title and the question ids (comma
 * separated), as the server stores it in the homework's content.
 */
class BHomeworkBean(val type: String = "", val title: String = "", val questionIds: String = "") {
    fun questionIdList(): List<Long> = questionIds.split(",").filter { it.isNotBlank() }.map { it.trim().toLong() }
}
