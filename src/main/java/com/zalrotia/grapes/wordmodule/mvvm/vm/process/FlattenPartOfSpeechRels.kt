/*
 * Exposes a word's part-of-speech relations as an Observable that emits each one in list order, so
 * a stream of words can be flatMapped into those relations.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordPartOfSpeechRel
import io.reactivex.Observable
import io.reactivex.functions.Function

object FlattenPartOfSpeechRels : Function<TGpWord, Observable<TGpWordPartOfSpeechRel>> {
    override fun apply(it: TGpWord): Observable<TGpWordPartOfSpeechRel> = it.flattenPartOfSpeechRels()
}

@JvmSynthetic
inline fun TGpWord.flattenPartOfSpeechRels() = Observable.fromIterable(partOfSpeechRels)
