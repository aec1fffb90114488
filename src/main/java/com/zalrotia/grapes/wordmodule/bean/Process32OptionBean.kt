package com.zalrotia.grapes.wordmodule.bean

/**
 * 看图选例句的一个选项：例句 id、是否正确答案、图片 (字节, 是否 svg)
 */
data class Process32OptionBean(val collocId: Long, val isAnswer: Boolean, var pic: Pair<ByteArray?, Boolean?>? = null)
