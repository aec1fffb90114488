/*
 * Sends a new nickname to the server, with the user's token, through loading and error-toast
 * transformers, but only inside checkNet. A successful response stores the nickname locally and
 * finishes the screen with a result flag. A response reporting failure shows a "name already
 * taken" toast. A request error is logged and shows the generic server error message.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.grade.UserUtil.setNickname
import javax.inject.Inject

class ModifyNicknameActivityVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    private val commonService: CommonService,
    private val userPreference: UserPreference,
    private val userApi: UserApi
) : BaseViewModel(application, netStatusHelper) {


    fun submit(nickname: String) {
        checkNet {
            commonService.modifyNickname(userApi.getToken(), nickname)
                .compose(RxUtils.LoadingTransformer.create())
                .compose(errorToastTransformer(getApplication<Application>().getString(R.string.loading_msg)))
                .subscribe({ it: BaseBean<String> ->
                    if (it.success) {
                        // The local copy is updated only after the server accepts the name, so the
                        // preference never holds a rejected nickname.
                        setNickname(userPreference, nickname)
                        // The caller reads "nameModified" from the result intent to learn that the
                        // nickname changed.
                        val intent = Intent().apply { putExtra("nameModified", true) }
                        finishActivity(intent)
                    } else {
                        // A response with success false is treated as the nickname already being
                        // taken by another student.
                        showToast("已经有一位同学捷足先登了")
                    }
                }, {
                    // A transport or parsing error lands here, unlike a server rejection, and gets
                    // the generic server error text.
                    Logger.errorWithStackTrace(it)
                    showToast(getApplication<Application>().getString(R.string.normal_error_server))
                })
        }
    }

}
