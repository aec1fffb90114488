/*
 * Loads USE_PIC permissions when the owner is created and exposes them as a LiveData list. Calling
 * getUserPermissions again with forceRefresh asks the user API for fresh data, and bindLifeCycle
 * ties each subscription to the lifecycle.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import javax.inject.Inject

class PaymentExpandActivityVM @Inject constructor(application: Application, netStatusHelper: NetStatusHelper, private val userApi: UserApi) : BaseViewModel(application, netStatusHelper) {

    var paymentExpandList = MutableLiveData<List<UserPermission>>()

    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        getUserPermissions()
    }

    fun getUserPermissions(forceRefresh: Boolean = false) {
        bindLifeCycle {
            // Errors are only printed, so after a failure the list keeps its previous value.
            userApi.getUserPermissions(PermissionType.USE_PIC.code, forceRefresh = forceRefresh)
                    .subscribe({ paymentExpandList.value = it }, { it.printStackTrace() })
        }
    }

}
