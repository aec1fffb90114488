/*
 * Limits a study plan's automatic word count to the words not yet learned, then publishes the plan
 * through the shared SelectWordLiveData instance.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword

import android.app.Application
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.livedata.SelectWordLiveData
import javax.inject.Inject

class SelectWordAutoFragmentVM @Inject constructor(application: Application,
                                                   netStatusHelper: NetStatusHelper) : BaseViewModel(application, netStatusHelper) {


    fun onStudyPlanChange(studyPlanBean: StudyPlanBean) {
        // Cap the auto count at the number of words not yet learned
        if (studyPlanBean.autoMaxCount > studyPlanBean.allCount - studyPlanBean.learnCount) {
            // For example, allCount 100, learnCount 30 and autoMaxCount 80 give 70; the bean
            // passed in is changed in place.
            studyPlanBean.autoMaxCount = studyPlanBean.allCount - studyPlanBean.learnCount
        }
        // postValue works from any thread and delivers the plan to observers later on the main
        // thread.
        SelectWordLiveData.instance.postValue(studyPlanBean)
    }

}
