/*
 * Immutable question record. wordLog and settings are aliases of word and processMode, and
 * answering requires both to be non-null.
 */
package com.zalrotia.grapes.wordmodule.distractor

import com.zalrotia.grapes.dbcp._apis_.dao.UserWordLog
import com.zalrotia.grapes.wordmodule.bean.ProcessExtraBean
import com.zalrotia.grapes.wordmodule.repository.QuestionMode

/**
 * 一道题：考查的单词（及其学习记录）、题型与答题后的 fm 设置
 */
class Question(val id: Long, val word: UserWordLog?, val processMode: QuestionMode?, val extra: ProcessExtraBean? = null) {
    val wordLog: UserWordLog? get() = word
    val settings: QuestionMode? get() = processMode
}
