/*
 * Turns a word list into an Observable emitting each word in list order, then completing; an empty
 * list completes at once.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import io.reactivex.Observable
import io.reactivex.functions.Function

object ListToObservable : Function<List<TGpWord>, Observable<TGpWord>> {
    override fun apply(it: List<TGpWord>): Observable<TGpWord> {
        return Observable.fromIterable(it)
    }
}
