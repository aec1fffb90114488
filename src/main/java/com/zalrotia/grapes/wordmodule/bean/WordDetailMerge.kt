package com.zalrotia.grapes.wordmodule.bean

/**
 * 作业中的一个词：作业 id + 单词 id
 */
data class WordDetailMerge(val homeworkId: Long, val wordId: Long)
