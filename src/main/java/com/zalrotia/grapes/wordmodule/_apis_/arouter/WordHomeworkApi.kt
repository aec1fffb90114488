package com.zalrotia.grapes.wordmodule._apis_.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import io.reactivex.Observable

/**
 * Reached through ARouter: caches the word homework, reports its progress and uploads it when done.
 */
interface WordHomeworkApi : IProvider {
    fun saveHomework(list: List<TCacheHomework>): Observable<Boolean>

    fun getWordHomework(): Observable<Triple<TCacheHomework?, Pair<Int, Int>, Pair<Int, Int>>>

    fun uploadFinishHomework(): Observable<Boolean>
}
