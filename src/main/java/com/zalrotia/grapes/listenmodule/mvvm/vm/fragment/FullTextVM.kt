/*
 * Stores the full text for a fragment, and setData passes it to observers through contentLiveData.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import javax.inject.Inject

class FullTextVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper) : BaseViewModel(application, netStatusHelper) {

    val contentLiveData: MutableLiveData<String> = MutableLiveData()

    fun setData(fullText: String) {
        // postValue can be called from any thread; if it is called several times before delivery,
        // observers see only the latest text.
        contentLiveData.postValue(fullText)
    }

}
