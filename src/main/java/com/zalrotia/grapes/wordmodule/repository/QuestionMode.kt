/*
 * Describes how one familiarity level (fm) is tested and where the word goes after a right or
 * wrong answer. The top-level modes are getters, so every read calls its QuestionModeRepository
 * factory again instead of reusing a cached value.
 */
package com.zalrotia.grapes.wordmodule.repository

/**
 * 一个熟悉度（fm）上的考查方式：题型，答对/答错后的 fm，以及答对/答错后本词是否结束今天的考查
 */
data class QuestionMode(
    val fm: Int,
    val mode: Int,
    val nextFmIfRight: Int,
    val isFinishIfRight: Boolean,
    val nextFmIfWrong: Int,
    val isFinishIfWrong: Boolean
)

// 新词（fm 100）有例句时的第一题，按助记类型
val modeNone: QuestionMode get() = QuestionModeRepository.FirstModeFactory()
val modeSimilar: QuestionMode get() = QuestionModeRepository.SecondModeFactory()

// fm 310 有例句时：有多个释义的词多考一道例句题
val modeOn: QuestionMode get() = QuestionModeRepository.ThirdModeFactory()
val modeOff: QuestionMode get() = QuestionModeRepository.FourthModeFactory()
