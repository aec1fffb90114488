/*
 * Factory function object whose every invoke returns a new, empty MutableLiveData<Int>.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import android.arch.lifecycle.MutableLiveData

object ExamMockVMIntProvider : () -> MutableLiveData<Int> {
    override fun invoke() = createIntLiveData()

    fun createIntLiveData() = MutableLiveData<Int>()
}
