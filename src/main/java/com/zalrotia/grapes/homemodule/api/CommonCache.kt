/*
 * Declares cached versions of the home module's network calls. Each method takes the upstream
 * Observable or Single, whose type matches a CommonService call, and RxCache returns a stream that
 * serves the stored result until the @LifeCache lifetime runs out, then fetches again.
 */
package com.zalrotia.grapes.homemodule.api

import com.zalrotia.grapes.common.inter.NoGuard
import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homemodule.bean.MinSupportVersionBean
import com.zalrotia.grapes.homemodule.bean.OfflineBean
import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.netcp._apis_.cache.CryptoConverter

import io.reactivex.Observable
import io.reactivex.Single
import io.rx_cache2.DynamicKey
import io.rx_cache2.EvictProvider
import io.rx_cache2.LifeCache
import io.rx_cache2.j

import java.util.concurrent.TimeUnit

interface CommonCache : NoGuard {

    @LifeCache(duration = 1, timeUnit = TimeUnit.MINUTES)
    fun getHomework(observable: Observable<BaseBean<List<TCacheHomework>>>): Observable<BaseBean<List<TCacheHomework>>>

    /**
     * Passing an EvictProvider built with true drops the stored value, so the next call reaches
     * the network even within the two hours.
     */
    @LifeCache(duration = 2, timeUnit = TimeUnit.HOURS)
    fun getPaymentExpandInfo(observable: Observable<String>, evictProvider: EvictProvider): Observable<String>

    /**
     * Besides the one-day lifetime, this entry is annotated with CryptoConverter.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    @j(a = CryptoConverter::class)
    fun getMinSupportVersion(single: Single<MinSupportVersionBean.Bean>): Single<MinSupportVersionBean.Bean>

    @LifeCache(duration = 7, timeUnit = TimeUnit.DAYS)
    fun offlinePackage(observable: Observable<String>): Observable<String>

    /**
     * The DynamicKey gives each key value its own cached entry, so results for different keys
     * don't overwrite each other.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    fun allOfflinePackageForUser(observable: Observable<OfflineBean.Bean>, dynamicKey: DynamicKey): Observable<OfflineBean.Bean>

}
