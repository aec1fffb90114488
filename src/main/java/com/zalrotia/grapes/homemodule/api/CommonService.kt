/*
 * Retrofit declarations for the grape endpoints. Each call posts to a path relative to the base
 * URL and returns an RxJava stream, which can be passed into the matching CommonCache method.
 * Methods with @Field are form-encoded, while the rest carry no fields.
 */
package com.zalrotia.grapes.homemodule.api

import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homemodule.bean.MinSupportVersionBean
import com.zalrotia.grapes.homemodule.bean.OfflineBean
import com.zalrotia.grapes.netcp._apis_.BaseBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

import io.reactivex.Observable
import io.reactivex.Single

interface CommonService {

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getHomeWorkInMobile.htm")
    fun getHomework(@Field("t") token: String): Observable<BaseBean<List<TCacheHomework>>>

    /**
     * Retrofit sends one field per vararg element, so offlinePackage(1, 2) posts type=1&type=2,
     * and no arguments sends no type field.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getPackageList.htm")
    fun offlinePackage(@Field("type") vararg type: Int): Observable<String>

    /**
     * The response is parsed into OfflineBean.Bean, unlike offlinePackage, which returns the raw
     * body text.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getPackages.htm")
    fun allOfflinePackageForUser(@Field("categoryIds") categoryIds: String, @Field("type") type: Int): Observable<OfflineBean.Bean>

    /**
     * 获取最小建议版本
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getAndroidVersionSupport.htm")
    fun getMinSupportVersion(): Single<MinSupportVersionBean.Bean>

    /**
     * CommonCache has no counterpart for this call, so every subscription reaches the server.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getAndroidDbVersion.htm")
    fun getDBVersion(): Observable<String>

}
