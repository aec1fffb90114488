/*
 * Declares the Retrofit endpoints the homework module posts to. Every call sends form-encoded
 * fields, and most carry the user token as field t. Each response is parsed into the Rx type that
 * its method declares. getHomeworkDetails returns a Single of a raw bean, and ProcessVM passes
 * that Single through CommonCache before turning it into an Observable.
 */
package com.zalrotia.grapes.homeworkmodule.api

import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homeworkmodule.bean.HomeworkDetailsBean
import com.zalrotia.grapes.netcp._apis_.BaseBean
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * The homework module's requests: homework state, review words, questions, records and error
 * reports.
 */
interface CommonService {

    /**
     * The same endpoint as the home module's getHomework.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getHomeWorkInMobile.htm")
    fun getHomework(@Field("t") token: String): Observable<BaseBean<List<TCacheHomework>>>

    /**
     * The same endpoint as the word module's updateHomework.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/updateHomework.htm")
    fun updateWord(@Field("id") id: Long, @Field("status") status: Int, @Field("finishTime") finishTime: String?,
                   @Field("content") content: String?, @Field("result") result: String?): Observable<BaseBean<String>>

    /**
     * The review words the server picks for a homework's lesson and task.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/homeworkGenerateOld.htm")
    fun homeworkGenerateOld(@Field("lessonId") lessonId: Long, @Field("taskId") taskId: Long): Observable<OldWords>

    /**
     * The reply is not wrapped in BaseBean, so callers must check success and data themselves.
     * questionIds is one comma-separated id string; ProcessVM sends it unchanged and splits its
     * own copy to order the questions.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getHomeworkDetails.htm")
    fun getHomeworkDetails(@Field("t") token: String, @Field("type") type: String, @Field("questionIds") questionIds: String): Single<HomeworkDetailsBean.Bean>

    /**
     * Pages through records, pageSize rows per page. Records.total counts all rows, so callers can
     * compare it with the rows loaded so far.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getHomeworkRecords.htm")
    fun getHomeworkRecords(@Field("t") token: String, @Field("pageSize") pageSize: Int, @Field("page") page: Int): Observable<BaseBean<Records>>

    /**
     * Reports one question, identified by its type and id; the reply's payload is a string.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/reportQuestionError.htm")
    fun reportQuestionError(@Field("t") token: String, @Field("type") type: String, @Field("questionId") questionId: Long): Observable<BaseBean<String>>

    /**
     * Reply of homeworkGenerateOld, parsed directly rather than through BaseBean.
     */
    class OldWords(val wordIds: List<Long>)

    /**
     * Payload of getHomeworkRecords: the full count and one page of homeworks.
     */
    class Records(val total: Int, val list: List<TCacheHomework>)
}
