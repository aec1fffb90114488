/*
 * Builds the app's network stack and hands out Retrofit and RxCache services from it. The OkHttp
 * client, Retrofit and RxCache are each created lazily on first use. Retrofit shares the one
 * client, so every service gets the same timeouts, interceptors and HTTP cache.
 */
package com.zalrotia.grapes.netcp.repository

import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.netcp._apis_.service.NetService
import com.zalrotia.grapes.netcp.interceptor.DecryptInterceptor
import com.zalrotia.grapes.netcp.interceptor.EncryptInterceptor
import io.rx_cache2.RxCache
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * The one place that builds the app's HTTP client (with its request/response encryption), Retrofit
 * (String replies first, then Gson; RxJava2 and Call) and the response caches, all kept in the
 * cache dir of [fileManager].
 */
class FileRepository @Inject constructor(private val fileManager: FileManager) : NetService {

    private val okHttpClient by lazy { getOkHttpClientBuilder().build() }

    /**
     * Scalars comes first because Retrofit asks converter factories in order, and Gson would also
     * accept String and parse the reply as JSON; this way a String return type gets the raw body.
     * The base URL is read once, when the first service is created.
     */
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl("${CommonUrl.server}/api/")
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private val rxCache by lazy { RxCache.Builder().persistence(File(fileManager.cacheDir, "rx_cache")) }

    override fun <T> getRetrofitService(service: Class<T>): T = retrofit.create(service)

    /**
     * OkHttp runs application interceptors in the order they were added on the way out, and in
     * reverse on the way back. The HTTP cache holds 10 × 1024 × 1024 = 10,485,760 bytes and sits
     * below these interceptors.
     */
    override fun getOkHttpClientBuilder(): OkHttpClient.Builder = OkHttpClient.Builder()
        .cache(Cache(File(fileManager.cacheDir, "http_cache"), 10L * 1024 * 1024))
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .addInterceptor(EncryptInterceptor())
        .addInterceptor(DecryptInterceptor())

    override fun <T> getRxCacheService(service: Class<T>): T = rxCache.using(service)

    override fun clearCache() {
        rxCache.evictAll()
        // Reading okHttpClient here builds the client if no request has been made yet.
        okHttpClient.cache()?.evictAll()
    }
}
