/*
 * RxCache provider: the library fills in the method, returning the word book list from cache or
 * from the passed observable.
 */
package com.zalrotia.grapes.wordmodule.api

import com.zalrotia.grapes.common.inter.NoGuard
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean
import io.reactivex.Observable
import io.rx_cache2.DynamicKeyGroup
import io.rx_cache2.LifeCache
import java.util.concurrent.TimeUnit

interface CommonCache:NoGuard {

    @LifeCache(
        duration = 12,
        timeUnit = TimeUnit.HOURS
    )
    /**
     * Each key and group in the DynamicKeyGroup caches its own entry, which expires twelve hours
     * after it is stored.
     */
    fun getWordBookList(
        observable: Observable<SelectBookListBean.Bean>,
        dynamicKey: DynamicKeyGroup
    ):Observable<SelectBookListBean.Bean>

}
