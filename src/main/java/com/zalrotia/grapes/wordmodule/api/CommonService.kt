/*
 * Declares the word module's Retrofit endpoints. Every method is a form-encoded POST whose @Field
 * or @FieldMap values form the body. Each call returns an RxJava Observable, so no request is made
 * until a caller subscribes. Replies come back as typed beans, as BaseBean wrappers, or as raw
 * strings that the caller must parse itself.
 */
package com.zalrotia.grapes.wordmodule.api

import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean
import com.zalrotia.grapes.wordmodule.bean.WordInfoBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The word module's requests: books, word details, homework state, study plans and the word,
 * statistics and brush sync (raw String replies carry success, currentTime and data).
 */
interface CommonService {

    /**
     * Fetches the book list for one grade and student. The reply bean carries a success flag, the
     * groups of books and an optional message.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getWordBookList.htm")
    fun getWordBookList(@Field("grade") grade: Int, @Field("studentId") studentId: Int): Observable<SelectBookListBean.Bean>

    /**
     * wordIds: comma-separated word ids; the reply maps each id to its collocations.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getWordInfo.htm")
    fun getWordInfo(@Field("wordIds") wordIds: String): Observable<BaseBean<Map<Long, WordInfoBean>>>

    /**
     * Chinese to English through the translation service (q, from, to, appKey, salt, sign).
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("translate/api")
    fun searchChineseWord(@FieldMap params: Map<String, String>): Observable<String>

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/updateHomework.htm")
    fun updateHomework(@Field("id") id: Long, @Field("status") status: Int, @Field("finishTime") finishTime: String?,
                       @Field("content") content: String?, @Field("result") result: String?): Observable<BaseBean<String>>

    /**
     * Uploads a user's study plan, already turned into one string in plans. The reply is handed
     * back unparsed.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/uploadStudyPlans.htm")
    fun uploadStudyPlans(@Field("userId") userId: String, @Field("plans") plans: String): Observable<String>

    /**
     * Sends word data with the token in field t. The reply is a BaseBean wrapping a string.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/uploadWordData.htm")
    fun uploadWordData(@Field("t") token: String, @Field("data") data: String): Observable<BaseBean<String>>

    /**
     * Sends local word changes in data together with lastSyncTime. The reply comes back as a raw
     * string for the caller to read.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/syncWordData.htm")
    fun syncWordData(@Field("t") token: String, @Field("lastSyncTime") lastSyncTime: Long, @Field("data") data: String): Observable<String>

    /**
     * Sends the statistics payload with the token in field t. The result comes wrapped in a
     * BaseBean.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/syncStatData.htm")
    fun syncStatData(@Field("t") token: String, @Field("data") data: String): Observable<BaseBean<String>>

    /**
     * data: Base64 of the Thrift-serialized brush records.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/uploadBrushData.htm")
    fun uploadBrushData(@Field("userId") userId: String, @Field("data") data: String): Observable<BaseBean<String>>

    /**
     * data: Base64 of the Thrift-serialized study records.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/uploadStudyRecord.htm")
    fun uploadStudyRecord(@Field("t") token: String, @Field("data") data: String): Observable<BaseBean<String>>

    /**
     * Fetches a user's brush records. page is sent as a string and timestamp as a long, and the
     * reply is left as a raw string.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/fetchBrushData.htm")
    fun fetchBrushData(@Field("userId") userId: String, @Field("page") page: String, @Field("timestamp") timestamp: Long): Observable<String>
}
