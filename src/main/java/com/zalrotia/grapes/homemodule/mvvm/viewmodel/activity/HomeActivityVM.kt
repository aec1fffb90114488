/*
 * Home screen view model. When the lifecycle it observes reaches ON_CREATE, it starts two server
 * checks. The minimum supported version goes through the cache and is posted to a LiveData the
 * screen observes. The database version request is handed to the patch api. The current tab is a
 * separate LiveData that the screen reads and writes.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.zalrotia.grapes.dbcp._apis_.DbPatchApi
import com.zalrotia.grapes.homemodule.api.CommonCache
import com.zalrotia.grapes.homemodule.api.CommonService
import com.zalrotia.grapes.homemodule.bean.MinSupportVersionBean
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class HomeActivityVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper,
        private val homeApi: CommonService,
        private val commonCache: CommonCache,
        private val dbPatchApi: DbPatchApi,
        private val userApi: UserApi
) : BaseViewModel(application, netStatusHelper) {

    /**
     * Exposed as MutableLiveData so the screen can write the selected tab. It has no initial
     * value, so observers receive nothing until something sets it.
     */
    private val currentTab = MutableLiveData<Int>()
    private val minSupportVersion = MutableLiveData<MinSupportVersionBean.Bean>()

    fun currentTab(): MutableLiveData<Int> = currentTab

    fun minSupportVersion(): LiveData<MinSupportVersionBean.Bean> = minSupportVersion

    /**
     * Asks the server for the lowest supported version and for a newer word database.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        bindLifeCycle {
            // The result arrives on an io thread, so it has to go through postValue rather than
            // setValue. Errors are only printed, and minSupportVersion then keeps no value.
            commonCache.getMinSupportVersion(homeApi.getMinSupportVersion())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ minSupportVersion.postValue(it) }, { it.printStackTrace() })
        }
        // The request is handed over unsubscribed, with io scheduling attached, and the patch api
        // decides when to run it. Unlike the call above, it is not wrapped in bindLifeCycle.
        dbPatchApi.checkUpdate(homeApi.getDBVersion().subscribeOn(Schedulers.io()))
    }
}
