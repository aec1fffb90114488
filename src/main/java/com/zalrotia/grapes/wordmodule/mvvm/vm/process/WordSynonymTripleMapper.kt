/*
 * Maps a synonym relation to a triple of its word, the synonym's text and its grade, the shape
 * that SynonymGrouper and TripleCountComparator take.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordSynonymsRel
import io.reactivex.functions.Function

object WordSynonymTripleMapper : Function<TGpWordSynonymsRel, Triple<TGpWord, String, Int>> {
    override fun apply(it: TGpWordSynonymsRel): Triple<TGpWord, String, Int> = it.toWordSynonymTriple()
}

@JvmSynthetic
inline fun TGpWordSynonymsRel.toWordSynonymTriple() = Triple(optWord, wordSynonyms.text, grade)
