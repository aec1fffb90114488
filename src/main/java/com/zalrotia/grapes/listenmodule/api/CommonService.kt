package com.zalrotia.grapes.listenmodule.api

import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.bean.ExamMockCatalogueBean
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.listenmodule.bean.SpecializedTrainingCatalogueBean
import com.zalrotia.grapes.netcp._apis_.BaseBean
import e.c.c_2
import e.c.e_2
import e.c.k
import e.c.o
import io.reactivex.Observable
import io.reactivex.Single

interface CommonService {

    /**
     * Posts form-encoded fields; grade and pageIndex go out under the names "grade" and "page".
     */
    @e_2
    @k(a = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @o(a = "grape/getVoicePaper.htm")
    fun getExamMockCatalogue(@c_2(a = "grade") grade: Int, @c_2(a = "page") pageIndex: Int): Single<ExamMockCatalogueBean.Bean>

    @e_2
    @k(a = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @o(a = "grape/getPaperDetail.htm")
    fun getExamMockSection(@c_2(a = "paperId") sectionId: Long): Single<ExamMockSectionBean.Bean>

    @e_2
    @k(a = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @o(a = "grape/getVoiceResource.htm")
    fun getVoiceResource(@c_2(a = "items") items: String): Observable<ConversationBean.Bean>

    /**
     * Takes no parameters, so no form fields are sent.
     */
    @k(a = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @o(a = "grape/getVoiceCatalog.htm")
    fun getSpecializedTrainingDirectory(): Single<SpecializedTrainingCatalogueBean.Bean>

    @e_2
    @k(a = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @o(a = "grape/submitVoiceQuestionDefect.htm")
    fun submitListenError(@c_2(a = "t") token: String, @c_2(a = "articleId") articleId: Long): Single<BaseBean<String>>

    /**
     * Sends the token with timeThreshold and data; the reply comes back as a raw String, not a
     * parsed bean.
     */
    @e_2
    @k(a = "Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @o(a = "grape/liTrainSyncUpAndDown.htm")
    fun liTrainSyncUpAndDown(@c_2(a = "t") token: String, @c_2(a = "timeThreshold") timeThreshold: Long,
                           @c_2(a = "data") data: String): Observable<String>
}
