/*
 * Loads permission item details, requests opening a permission and requests a free trial, each
 * through the injected CommonService with a token from SyncPolicy.getToken(userPreference).
 * Outcomes reach the UI only through the three LiveData fields. Each request is registered with
 * addDisposable and composed with applySchedulers. Only the item and open requests also show and
 * hide a loading indicator. On failure a field gets null or false, and a message is shown except
 * on the trial path.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.common.rx.RxUtils as SchedulerTransforms
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.bean.VipItemsBean
import com.zalrotia.grapes.usermodule.grade.UserUtil as SyncPolicy
import github.hurshi.daggervminjector.annotation.BindVMModule
import javax.inject.Inject

@BindVMModule(module = BaseViewModel2::class, scope = CommonVmModule::class)
open class OpenPermissionActivityVM @Inject constructor(application: Application) : BaseViewModel(application) {

    /**
     * Field-injected after construction, so calling any request method before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var commonService: CommonService

    @Inject
    lateinit var userPreference: UserPreference

    /**
     * Holds the loaded bean, or null after any failure, so observers must handle null.
     */
    val permissionItems = MutableLiveData<VipItemsBean>()

    /**
     * Set to true on success and false on a rejected response or an error.
     */
    val openPermissionResult = MutableLiveData<Boolean>()

    val tryPermissionResult = MutableLiveData<Boolean>()

    // 获取权限信息
    fun getPermissionItemsById(permissionID: Long) {
        addDisposable {
            commonService
                    .getVipItems(token = SyncPolicy.getToken(userPreference), productId = permissionID, haschild = 0)
                    .compose(
                            SchedulerTransforms.loadingTransformer(
                                    showLoading = { showLoading("loading") },
                                    dismiss = { hideLoading() }
                            )
                    )
                    .compose(SchedulerTransforms.applySchedulers())
                    .subscribe({
                        // A response with success false uses the server's message; only stream
                        // errors fall back to the default text.
                        if (it.success) {
                            loadPermissionSucceed(it.data)
                        } else {
                            loadPermissionFailed(it.message)
                        }

                    }, {
                        // Called without an argument, so the message is the R.string.net_bad
                        // resource.
                        loadPermissionFailed()
                        it.printStackTrace()
                    })

        }
    }

    // 开通 权限
    fun openPermission(productId: Long, permissionId: Long) {
        addDisposable {
            commonService
                    .payWithZmd(SyncPolicy.getToken(userPreference), productId, permissionId)
                    .compose(
                            SchedulerTransforms.loadingTransformer(
                                    showLoading = { showLoading("loading") },
                                    dismiss = { hideLoading() }
                            )
                    )
                    .compose(SchedulerTransforms.applySchedulers())
                    .subscribe({
                        if (it.success) {
                            // Assigning value rather than posting it relies on applySchedulers
                            // delivering results on the main thread.
                            openPermissionResult.value = true
                        } else {
                            openPermissionFailed(it.message)
                        }
                    }, {
                        it.printStackTrace()
                        openPermissionFailed()
                    })
        }
    }

    // 申请试用权限
    fun freeTryPermission(permissionId: Long) {
        addDisposable {
            commonService
                    .vipFreeTry(SyncPolicy.getToken(userPreference), permissionId)
                    .compose(SchedulerTransforms.applySchedulers())
                    .subscribe({
                        // Any emitted response counts as success; only the error callback posts
                        // false.
                        tryPermissionResult.value = true
                    }, {
                        it.printStackTrace()
                        tryPermissionFailed()
                    })
        }
    }


    private fun loadPermissionSucceed(items: VipItemsBean) {
        permissionItems.value = items
    }

    /**
     * The default argument is evaluated per call, so the resource string is read only when no
     * message is passed.
     */
    private fun loadPermissionFailed(msg: String = getApplication<Application>().getString(R.string.net_bad)) {
        showMessage(msg)
        permissionItems.value = null
    }

    private fun openPermissionFailed(msg: String = getApplication<Application>().getString(R.string.net_bad)) {
        showMessage(msg)
        openPermissionResult.value = false
    }

    /**
     * Posts false without calling showMessage.
     */
    private fun tryPermissionFailed(msg: String = getApplication<Application>().getString(R.string.net_bad)) {
        tryPermissionResult.value = false
    }


}
