/*
 * Contract for getting Retrofit and RxCache service proxies and an OkHttp client builder, and for
 * clearing the cache.
 */
package com.zalrotia.grapes.netcp._apis_.service

import okhttp3.OkHttpClient

/**
 * Desc: 网络服务
 */
interface NetService {
    fun <T> getRetrofitService(service: Class<T>): T
    fun getOkHttpClientBuilder(): OkHttpClient.Builder
    fun <T> getRxCacheService(service: Class<T>): T
    fun clearCache()
}
