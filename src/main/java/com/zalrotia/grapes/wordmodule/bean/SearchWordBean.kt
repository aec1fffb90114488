package com.zalrotia.grapes.wordmodule.bean

/**
 * 搜索结果：英文词，或中文查询及其对应的英文词 (wordId, lemma)
 */
data class SearchWordBean(
    val id: Long = 0,
    val lemma: String = "",
    val phonetic: String = "",
    val translation: String = "",
    val chineseLemmaList: MutableList<Pair<Long, String>> = mutableListOf()
)
