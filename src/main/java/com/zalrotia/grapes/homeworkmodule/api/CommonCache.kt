/*
 * Declares an RxCache provider that wraps a homework details request and keeps its result for five
 * days under each DynamicKey, with CryptoConverter named in its j annotation.
 */
package com.zalrotia.grapes.homeworkmodule.api

import com.zalrotia.grapes.common.inter.NoGuard
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkDetailsBean
import com.zalrotia.grapes.netcp._apis_.cache.CryptoConverter
import io.reactivex.Single
import io.rx_cache2.DynamicKey
import io.rx_cache2.LifeCache
import io.rx_cache2.j
import java.util.concurrent.TimeUnit

interface CommonCache : NoGuard {

    //缓存5天
    @j(a = CryptoConverter::class)
    @LifeCache(duration = 5, timeUnit = TimeUnit.DAYS)
    fun getHomeworkDetails(single: Single<HomeworkDetailsBean.Bean>, dynamicKey: DynamicKey): Single<HomeworkDetailsBean.Bean>


}
