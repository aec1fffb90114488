/*
 * Declares a view model with no members of its own; it only passes its injected dependencies to
 * BaseViewModel.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.activity

import android.app.Application
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import javax.inject.Inject

/**
 * The injector supplies both constructor arguments, which go straight to the base constructor.
 */
class ListenDesktopVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper
) :
    BaseViewModel(application, netStatusHelper) {
}
