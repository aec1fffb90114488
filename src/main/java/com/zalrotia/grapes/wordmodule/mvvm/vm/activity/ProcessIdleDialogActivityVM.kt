/*
 * An injectable subclass of BaseProcessIdleActivityVM with no members of its own, so all its
 * behaviour comes from the base class.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import javax.inject.Inject

class ProcessIdleDialogActivityVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    homeworkApi: HomeworkApi
) : BaseProcessIdleActivityVM(application, netStatusHelper, homeworkApi)
