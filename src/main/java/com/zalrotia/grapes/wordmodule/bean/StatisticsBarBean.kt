package com.zalrotia.grapes.wordmodule.bean

/**
 * 一本书的掌握情况：生疏、熟悉、太简单、总词数
 */
data class StatisticsBarBean(val unfamiliar: Long, val familiar: Long, val tooEasy: Long, val sum: Int, val name: String)
