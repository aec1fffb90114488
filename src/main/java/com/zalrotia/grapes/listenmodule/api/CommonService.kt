/*
 * Declares Retrofit endpoints for the listening module, each a POST to a path under grape/. Most
 * send form-encoded fields. getExamMockCatalogue, getExamMockSection, getVoiceResource and
 * getSpecializedTrainingDirectory return the same stream types that CommonCache's matching methods
 * take and return, so these calls can be passed straight into that cache.
 */
package com.zalrotia.grapes.listenmodule.api

import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.bean.ExamMockCatalogueBean
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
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
    @POST("grape/getVoicePaper.htm")
    fun getExamMockCatalogue(@Field("grade") grade: Int, @Field("page") pageIndex: Int): Single<ExamMockCatalogueBean.Bean>

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getPaperDetail.htm")
    fun getExamMockSection(@Field("paperId") sectionId: Long): Single<ExamMockSectionBean.Bean>

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getVoiceResource.htm")
    fun getVoiceResource(@Field("items") items: String): Observable<ConversationBean.Bean>

    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getVoiceCatalog.htm")
    fun getSpecializedTrainingDirectory(): Single<SpecializedTrainingCatalogueBean.Bean>

    /**
     * Sends the token as "t" together with the article id, and gets back the generic BaseBean
     * wrapper holding a String.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/submitVoiceQuestionDefect.htm")
    fun submitListenError(@Field("t") token: String, @Field("articleId") articleId: Long): Single<BaseBean<String>>

    /**
     * Sends a time threshold and a data string with the token, and returns the raw response as an
     * Observable of String, not a parsed bean.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/liTrainSyncUpAndDown.htm")
    fun liTrainSyncUpAndDown(@Field("t") token: String, @Field("timeThreshold") timeThreshold: Long,
                           @Field("data") data: String): Observable<String>
}
