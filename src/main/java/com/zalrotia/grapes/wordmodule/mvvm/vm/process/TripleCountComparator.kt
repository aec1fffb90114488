/*
 * Comparator that orders word triples by their integer count, ascending; the word and text play no
 * part.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord

object TripleCountComparator : Comparator<Triple<TGpWord, String, Int>> {
    override fun compare(o1: Triple<TGpWord, String, Int>, o2: Triple<TGpWord, String, Int>): Int = o1 compareByCount o2
}

@JvmSynthetic
inline infix fun Triple<TGpWord, String, Int>.compareByCount(other: Triple<TGpWord, String, Int>): Int =
    when {
        third > other.third -> 1
        third < other.third -> -1
        else -> 0
    }
