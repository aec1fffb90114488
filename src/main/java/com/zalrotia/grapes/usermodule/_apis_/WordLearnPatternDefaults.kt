package com.zalrotia.grapes.usermodule._apis_

/**
 * 单词首次学习模式的默认值，used while the user has none stored.
 */
object WordLearnPatternDefaults {
    const val DEFAULT_PATTERN = 10

    fun defaultPattern(): Int = DEFAULT_PATTERN
}
