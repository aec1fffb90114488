/*
 * RxCache provider interface. Each method takes the live request plus an EvictProvider. It returns
 * the stored reply while that reply is under a day old, and otherwise the live one.
 */
package com.zalrotia.grapes.usermodule.api

import com.zalrotia.grapes.common.inter.NoGuard
import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.netcp._apis_.cache.CryptoConverter
import com.zalrotia.grapes.usermodule._apis_.permission.OnlineVipActivitiesBean
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import com.zalrotia.grapes.usermodule.bean.RechargeMenuSingleItemBean
import io.reactivex.Observable
import io.reactivex.Single
import io.rx_cache2.EvictProvider
import io.rx_cache2.LifeCache
import io.rx_cache2.j
import java.util.concurrent.TimeUnit

/**
 * Cached user-module replies; an EvictProvider(true) fetches them again at once.
 */
interface CommonCache : NoGuard {

    /**
     * Pass CommonService.getUserPermissions(token) as single.
     */
    @j(a = CryptoConverter::class)
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    fun getUserPermissions(single: Single<BaseBean<List<UserPermission>>>, evictProvider: EvictProvider): Single<BaseBean<List<UserPermission>>>

    /**
     * Takes CommonService.getOnlineVipActivities(), which sends no token.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    fun getOnlineVipActivities(single: Single<BaseBean<List<OnlineVipActivitiesBean>>>, evictProvider: EvictProvider): Single<BaseBean<List<OnlineVipActivitiesBean>>>

    /**
     * Takes an Observable rather than a Single, matching CommonService.getRechargeMenu.
     */
    @LifeCache(duration = 1, timeUnit = TimeUnit.DAYS)
    fun getRechargeMenu(menu: Observable<BaseBean<List<RechargeMenuSingleItemBean>>>, evictProvider: EvictProvider): Observable<BaseBean<List<RechargeMenuSingleItemBean>>>
}
