/*
 * Orders words by where their ids appear in the given id list.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord

class WordOrderComparator(private val order: List<Long>) : Comparator<TGpWord> {
    override fun compare(o1: TGpWord, o2: TGpWord): Int = compareByIndex(o1, o2)

    fun compareByIndex(o1: TGpWord, o2: TGpWord): Int {
        // An id missing from order gets index -1, so such words sort before every listed word and
        // tie with each other.
        val idx1 = order.indexOf(o1.id)
        val idx2 = order.indexOf(o2.id)
        return when {
            idx1 > idx2 -> 1
            idx1 < idx2 -> -1
            else -> 0
        }
    }
}
