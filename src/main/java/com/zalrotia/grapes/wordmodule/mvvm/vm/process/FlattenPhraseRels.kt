/*
 * Flattens a word into an Observable of its phrase relations; an empty list gives a stream that
 * completes at once without emitting anything.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordPhraseRel
import io.reactivex.Observable
import io.reactivex.functions.Function

object FlattenPhraseRels : Function<TGpWord, Observable<TGpWordPhraseRel>> {
    override fun apply(it: TGpWord): Observable<TGpWordPhraseRel> = it.flattenPhraseRels()
}

@JvmSynthetic
inline fun TGpWord.flattenPhraseRels() = Observable.fromIterable(phraseRels)
