/*
 * Groups word triples by their text into a map from text to words and drops the count; an empty
 * list gives an empty map.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import io.reactivex.functions.Function

object SynonymGrouper : Function<List<Triple<TGpWord, String, Int>>, Map<String, List<TGpWord>>> {
    override fun apply(it: List<Triple<TGpWord, String, Int>>): Map<String, List<TGpWord>> = it.groupWordsBySynonym()
}

@JvmSynthetic
fun List<Triple<TGpWord, String, Int>>.groupWordsBySynonym(): Map<String, List<TGpWord>> {
    // LinkedHashMap keeps keys in first-seen order and each list in input order: (a,x),(b,y),(c,x)
    // gives x=[a,c], y=[b].
    val dataTable = LinkedHashMap<String, MutableList<TGpWord>>()
    forEach {
        val list = dataTable[it.second]
        if (list != null) {
            list.add(it.first)
        } else {
            dataTable[it.second] = mutableListOf(it.first)
        }
    }
    return dataTable
}
