package com.zalrotia.grapes.homeworkmodule.bean

/**
 * Result of a word homework: how many new and review words are done.
 */
class AHomeworkResultBean(val hasNewCount: Int = 0, val hasReviewCount: Int = 0)
