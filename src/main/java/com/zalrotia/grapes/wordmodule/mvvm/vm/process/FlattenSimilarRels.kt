/*
 * Flattens a word into its similar-word relations; @JvmSynthetic hides the extension from Java, so
 * Java callers use the object as the flatMap function.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordSimilarRel
import io.reactivex.Observable
import io.reactivex.functions.Function

object FlattenSimilarRels : Function<TGpWord, Observable<TGpWordSimilarRel>> {
    override fun apply(it: TGpWord): Observable<TGpWordSimilarRel> = it.flattenSimilarRels()
}

@JvmSynthetic
inline fun TGpWord.flattenSimilarRels() = Observable.fromIterable(similarRels)
