package com.zalrotia.grapes.wordmodule._apis_.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable

/**
 * The sync result arrives as a Boolean through the returned Observable.
 */
interface WordSyncApi : IProvider {
    /**
     * @param trigger 触发源
     * @param token 用户token
     */
    fun sync(trigger: Int, token: String): Observable<Boolean>
}
