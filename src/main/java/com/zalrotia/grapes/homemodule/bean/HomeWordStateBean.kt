package com.zalrotia.grapes.homemodule.bean

/**
 * 今天的单词任务：state is Constants.HOME_STATE_*, then the review and new-word counts left and in
 * all.
 */
data class HomeWordStateBean(
        val state: Int,
        val todayReviewCount: Int,
        val totalReviewCount: Int,
        val todayNewWordCount: Int,
        val totalNewWordCount: Int
)
