package com.zalrotia.grapes.listenmodule.bean

/**
 * One answer of an exam mock as the mock log keeps it: the question number and the user's answer.
 */
class ExamMockResultBean(val sort: Int = 0, val userAnswer: String? = null)
