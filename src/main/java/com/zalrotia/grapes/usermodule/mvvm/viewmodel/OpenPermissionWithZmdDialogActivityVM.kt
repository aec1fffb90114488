/*
 * Adapts OpenPermissionActivityVM to the zmd dialog. Dagger injects the dependencies, and init
 * sets the service and preference store that the base class reads. The methods forward to the
 * base's load, free trial and purchase calls and expose its LiveData as read-only.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Application
import android.arch.lifecycle.LiveData
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.bean.VipItemsBean
import javax.inject.Inject

/**
 * 用知米豆开通权限：OpenPermissionActivityVM's logic under the names the dialog calls.
 */
class OpenPermissionWithZmdDialogActivityVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    commonService: CommonService,
    userPreference: UserPreference
) : OpenPermissionActivityVM(application) {
    /**
     * Set after the base constructor, so the base sees them only from then on.
     */
    init {
        this.commonService = commonService
        this.userPreference = userPreference
    }

    fun loadVipItems(permissionId: Long) = getPermissionItemsById(permissionId)

    fun startFreeTry(permissionId: Long) = freeTryPermission(permissionId)

    fun payWithZmd(productId: Long, permissionId: Long) = openPermission(productId, permissionId)

    fun vipItems(): LiveData<VipItemsBean> = permissionItems

    fun freeTryResult(): LiveData<Boolean> = tryPermissionResult

    fun payResult(): LiveData<Boolean> = openPermissionResult
}
