/*
 * Loads the coin recharge packages when its lifecycle owner is created and posts them to uiMenu.
 * The request goes through CommonCache, which wraps the CommonService call. A server refusal shows
 * its message instead of changing the list.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.api.CommonCache
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.bean.RechargeMenuSingleItemBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.EvictProvider
import javax.inject.Inject

/**
 * 充值知米豆：the coin packages on offer.
 */
class RechargeActivityVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val commonService: CommonService,
    private val commonCache: CommonCache
) : BaseViewModel(application, netStatusHelper) {

    /**
     * Holds the last package list, and stays unset until a successful load.
     */
    val uiMenu = MutableLiveData<List<RechargeMenuSingleItemBean>>()

    /**
     * Called on ON_CREATE once this view model is registered as a lifecycle observer.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        checkNet {
            bindLifeCycle {
                // EvictProvider(false) keeps the cached menu, so RxCache can serve a stored list
                // instead of making a new request.
                commonCache.getRechargeMenu(commonService.getRechargeMenu(), EvictProvider(false))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(loading<com.zalrotia.grapes.netcp._apis_.BaseBean<List<RechargeMenuSingleItemBean>>>(getString(R.string.loading_msg)))
                    .subscribe({
                        // On success the data is posted as it is, even if null; on refusal uiMenu
                        // keeps its old value.
                        if (it.success) uiMenu.value = it.data else showToast(it.message)
                    }, {
                        Logger.errorWithStackTrace(it)
                        showToast(getString(R.string.normal_error_server))
                    })
            }
        }
    }
}
