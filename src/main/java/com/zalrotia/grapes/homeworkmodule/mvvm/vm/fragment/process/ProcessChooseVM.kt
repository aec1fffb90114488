/*
 * View model that adds nothing to its base, so it only holds one posted question wrapper.
 */
package com.zalrotia.grapes.homeworkmodule.mvvm.vm.fragment.process

import android.app.Application
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import javax.inject.Inject

class ProcessChooseVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper
) : BaseProcessVM(application, netStatusHelper)
