/*
 * Declares an RxCache provider interface. Each method takes the network Single or Observable and
 * returns a stream of the same type, annotated with @j naming CryptoConverter and with a cache
 * lifetime.
 */
package com.zalrotia.grapes.listenmodule.api

import com.zalrotia.grapes.common.inter.NoGuard
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.bean.ExamMockCatalogueBean
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
import com.zalrotia.grapes.netcp._apis_.cache.CryptoConverter
import io.reactivex.Observable
import io.reactivex.Single
import io.rx_cache2.DynamicKey
import io.rx_cache2.LifeCache
import io.rx_cache2.j
import java.util.concurrent.TimeUnit

interface CommonCache : NoGuard {

    /**
     * It has no DynamicKey, so there is one cache entry, kept for one day.
     */
    @j(a = CryptoConverter::class)
    @LifeCache(duration = 1L, timeUnit = TimeUnit.DAYS)
    fun getSpecializedTrainingDirectory(observable: Single<SpecializedTrainingCatalogueBean.Bean>): Single<SpecializedTrainingCatalogueBean.Bean>

    /**
     * Entries are split by the DynamicKey and kept for fifteen days.
     */
    @j(a = CryptoConverter::class)
    @LifeCache(duration = 15L, timeUnit = TimeUnit.DAYS)
    fun getVoiceResource(observable: Observable<ConversationBean.Bean>, dynamicKey: DynamicKey): Observable<ConversationBean.Bean>

    /**
     * Mock catalogue and section entries are each kept for seven days, split by their DynamicKey.
     */
    @j(a = CryptoConverter::class)
    @LifeCache(duration = 7L, timeUnit = TimeUnit.DAYS)
    fun getExamMockCatalogue(single: Single<ExamMockCatalogueBean.Bean>, dynamicKey: DynamicKey): Single<ExamMockCatalogueBean.Bean>

    @j(a = CryptoConverter::class)
    @LifeCache(duration = 7L, timeUnit = TimeUnit.DAYS)
    fun getExamMockSection(single: Single<ExamMockSectionBean.Bean>, dynamicKey: DynamicKey): Single<ExamMockSectionBean.Bean>
}
