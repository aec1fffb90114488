/*
 * Loads the book list for a selection screen when the observing lifecycle is created, and exposes
 * the list or the error as separate LiveData.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.wordmodule.bean.SelectBookListBean
import com.zalrotia.grapes.wordmodule.mvvm.factory.BrushSelectBookModel
import javax.inject.Inject

class BrushSelectBookVM @Inject constructor(application: Application,
                                            netStatusHelper: NetStatusHelper,
                                            private val model: BrushSelectBookModel)
    : BaseViewModel(application, netStatusHelper) {

    val errorLiveData = MutableLiveData<Throwable>()
    val bookLiveData = MutableLiveData<List<SelectBookListBean>>()


    /**
     * Runs on ON_CREATE only if this ViewModel is added as a lifecycle observer; each create event
     * starts a new request.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun fetchData() {

        doByLifecycle {
            // postValue is used for both outcomes, so delivery reaches observers on the main
            // thread whichever thread emits.
            model.getBookList()
                    .compose(loadingTransformer())
                    .subscribe({ bookLiveData.postValue(it) }, { errorLiveData.postValue(it) })
        }


    }


}
