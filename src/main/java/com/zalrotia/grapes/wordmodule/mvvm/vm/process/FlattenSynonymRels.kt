/*
 * Emits each of a word's synonym relations in list order, which is the input type
 * WordSynonymTripleMapper turns into word, text and grade triples.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordSynonymsRel
import io.reactivex.Observable
import io.reactivex.functions.Function

object FlattenSynonymRels : Function<TGpWord, Observable<TGpWordSynonymsRel>> {
    override fun apply(it: TGpWord): Observable<TGpWordSynonymsRel> = it.flattenSynonymRels()
}

@JvmSynthetic
inline fun TGpWord.flattenSynonymRels() = Observable.fromIterable(synonymRels)
