package com.zalrotia.grapes.wordmodule.bean

/**
 * 一道题的附加信息：熟悉度、是否单释义、用第几个例句、选择题的选项 id
 */
data class ProcessExtraBean(
    var fm: Int = 0,
    var isSingleTranslation: Boolean = false,
    var collocIndex: Int = 0,
    val options: MutableList<Long> = mutableListOf()
)
