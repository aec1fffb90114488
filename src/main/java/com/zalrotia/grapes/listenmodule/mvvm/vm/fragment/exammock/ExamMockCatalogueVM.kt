/*
 * Stores a mock exam's section list for a fragment and also works out whether every question has
 * been answered. setData starts that check on a computation thread, then posts the list at once
 * without waiting for the result. The answer later lands in userAllDone.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ExamMockCatalogueVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper) : BaseViewModel(application, netStatusHelper) {

    val dataLiveData: MutableLiveData<List<ExamMockSectionBean>> = MutableLiveData()

    /**
     * Written by the background subscription in setData, so it may still hold its previous value
     * right after setData returns.
     */
    var userAllDone: Boolean = false

    fun setData(list: List<ExamMockSectionBean>?) {
        // Moving the scan onto a computation thread keeps walking every section, article and
        // question off the calling thread.
        Single.just(list)
                .subscribeOn(Schedulers.computation())
                .map { tmpList -> allQuestionsAnswered(tmpList) }
                .subscribe({ result ->
                    userAllDone = result
                }, { it.printStackTrace() })
        // The list is posted before the answered check finishes, so observers may read userAllDone
        // while it is still out of date.
        dataLiveData.postValue(list)
    }

    /**
     * Returns false as soon as any question in the sections has not been answered by the user.
     */
    private fun allQuestionsAnswered(list: List<ExamMockSectionBean>?): Boolean {
        // A null list skips the scan and counts as fully answered.
        list?.apply {
            list.forEach { sectionBean ->
                sectionBean.items.forEach { articleBean ->
                    articleBean.questions.forEach { questionBean ->
                        if (questionBean.userNoDid()) {
                            // forEach is inline, so this return leaves allQuestionsAnswered
                            // itself, not just the innermost lambda.
                            return false
                        }
                    }
                }
            }
        }
        // Reached for a null list, empty sections or articles, or when no question reports
        // userNoDid.
        return true
    }

}
