/*
 * Word levels 0 to 3. fmLevel simply returns value.
 */
package com.zalrotia.grapes.wordmodule.constants

/**
 * 单词学习状态（user_word_log.fm_level）：新词、生疏、熟悉、太简单
 */
enum class WordState(val value: Int) {
    NEW(0),
    REVIEW(1),
    FAMILIAR(2),
    TOO_EASY(3);

    val fmLevel: Int
        get() = value
}
