package com.zalrotia.grapes.wordmodule.bean

/**
 * 单词作业内容：新词列表与复习词（逗号分隔）
 */
data class WordHomeworkContentBean(val newWordDetails: List<WordDetails> = emptyList(), var oldWordDetails: String = "")
