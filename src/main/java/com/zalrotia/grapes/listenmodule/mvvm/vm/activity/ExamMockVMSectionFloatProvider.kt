/*
 * Factory function object that creates a new, empty MutableLiveData for a pair of section list and
 * Float, so no instance is shared between calls.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean

object ExamMockVMSectionFloatProvider : () -> MutableLiveData<Pair<List<ExamMockSectionBean>, Float>> {
    override fun invoke() = createSectionFloatLiveData()

    fun createSectionFloatLiveData() = MutableLiveData<Pair<List<ExamMockSectionBean>, Float>>()
}
