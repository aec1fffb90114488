package com.zalrotia.grapes.wordmodule.bean.sync

/**
 * 单词学习记录同步数据（JSON）：变动过的单词记录与本地删除的单词 id（逗号分隔）
 */
class WordSyncThrift(
    var wordList: List<WordThrift> = emptyList(),
    var delWordIds: String = ""
)
