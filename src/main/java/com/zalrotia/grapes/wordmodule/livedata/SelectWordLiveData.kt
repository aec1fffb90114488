/*
 * One lazily created shared LiveData holding the current study plan.
 */
package com.zalrotia.grapes.wordmodule.livedata

import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean

/**
 * 用于实时监听选词模块选择的数据，比如选择了哪个词库，选择了哪些词，从而实时在选择模块的悬浮窗口上展示
 */
class SelectWordLiveData : MutableLiveData<StudyPlanBean>() {

    override fun onInactive() {
        super.onInactive()
        // With no active observers left, the shared instance's plan is reset, so the next observer
        // receives null.
        instance.value = null
    }

    companion object {
        val instance: SelectWordLiveData by lazy { SelectWordLiveData() }
    }
}
