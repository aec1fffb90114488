package com.zalrotia.grapes.wordmodule.bean

/**
 * 一次学习的统计：起止时间、新词（分类 id -> 个数）与复习词数
 */
data class ProcessStatisticsBean(
    var startTime: Long = 0,
    var endTime: Long = 0,
    val newWordMap: MutableMap<Long, Int> = mutableMapOf(),
    var reviewWordCount: Int = 0
)
