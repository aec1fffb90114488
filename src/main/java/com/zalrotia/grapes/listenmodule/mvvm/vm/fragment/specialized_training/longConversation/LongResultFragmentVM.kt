/*
 * View model for the long conversation result page. After the bean is set, it marks each
 * question's choices for display and counts the answers the user got right. It posts the pair
 * (correct count, total) to correctRateLiveData for the page to show. The loaded bean's article id
 * is the one used for error reporting.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.longConversation

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.api.CommonService
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.BaseConversationResultFragmentVM
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class LongResultFragmentVM @Inject constructor(
        application: Application
        , netStatusHelper: NetStatusHelper
        , listenFileManager: ListenFileManager
        , private val userApi:UserApi
        , private val commonService: CommonService)
    : BaseConversationResultFragmentVM(application,netStatusHelper,listenFileManager,commonService,userApi) {

    /**
     * 答对题目数量/总题目数量
     */
    val correctRateLiveData = MutableLiveData<Pair<Int,Int>>()


    /**
     * 之前的Bean做处理
     */
    override fun beforeSetData(conversationBean: ConversationBean) {
        super.beforeSetData(conversationBean)
        // Runs off the main thread, so the result must go out through postValue; the choice
        // statuses are changed in place on the bean's own objects.
        Schedulers.io().scheduleDirect {
            var wrongCount = 0
            conversationBean.questions.forEach {
                //每个问题的选项先全部重置为普通状态
                it.choices.forEach {choice->
                    choice.status = 0
                }
                //正确答案对应的选项标为正确
                if (-1 != it.answer) {
                    it.choices[it.answer].status =  2
                }

                //答错时把用户所选的选项标为错误，并计入答错数量
                if (it.userChoiceIndex != it.answer) {
                    // An unanswered question (index -1) marks no choice, but it still counts as
                    // wrong when the answer is set.
                    if (it.userChoiceIndex != -1)
                        it.choices[it.userChoiceIndex].status = 3
                    wrongCount++
                }

            }

            // Example: 5 questions with 2 wrong or unanswered gives Pair(3, 5); an empty list
            // gives Pair(0, 0).
            correctRateLiveData.postValue(Pair(conversationBean.questions.size - wrongCount,conversationBean.questions.size))
        }
    }

    /**
     * 当前页面汇报所使用文章的id
     */
    override fun getReportErrorArticleId(): Long? {
        // This is null until a bean has been set, and in that case reportError only shows its
        // failure toast.
        return conversationBean?.articleId
    }

}
