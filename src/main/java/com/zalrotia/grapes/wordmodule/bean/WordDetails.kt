/*
 * Pairs a word id with its text.
 */
package com.zalrotia.grapes.wordmodule.bean

data class WordDetails(val wordId: Long, val wordText: String)
