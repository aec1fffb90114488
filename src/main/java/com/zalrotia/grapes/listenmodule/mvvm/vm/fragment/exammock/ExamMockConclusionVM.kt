/*
 * Bundles a mock exam's sections, the user's score and the exam's total score into one Triple.
 * setData posts all three together, so observers always get the values from the same call.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.exammock

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import javax.inject.Inject

class ExamMockConclusionVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper
) : BaseViewModel(application, netStatusHelper) {

    val dataLiveData: MutableLiveData<Triple<List<ExamMockSectionBean>?, Float?, Float?>> = MutableLiveData()

    fun setData(
            examMockSections: List<ExamMockSectionBean>?,
            score: Float?,
            examMockAllScore: Float?) {
        // postValue lets setData be called from any thread; nulls pass through unchanged.
        dataLiveData.postValue(Triple(examMockSections, score, examMockAllScore))
    }
}
