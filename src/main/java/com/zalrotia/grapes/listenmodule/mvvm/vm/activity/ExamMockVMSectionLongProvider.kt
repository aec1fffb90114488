/*
 * Factory function object that creates a new, empty MutableLiveData for a pair of section list and
 * Long, so no instance is shared between calls.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.listenmodule.bean.ExamMockSectionBean

object ExamMockVMSectionLongProvider : () -> MutableLiveData<Pair<List<ExamMockSectionBean>, Long>> {
    override fun invoke() = createSectionLongLiveData()

    fun createSectionLongLiveData() = MutableLiveData<Pair<List<ExamMockSectionBean>, Long>>()
}
