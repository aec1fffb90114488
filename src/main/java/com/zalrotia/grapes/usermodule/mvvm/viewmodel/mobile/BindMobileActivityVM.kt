/*
 * Binds a mobile number to the current account, using the validation and code flow it inherits.
 * onCreate runs on the lifecycle's create event and decides whether the password fields show.
 * submit then sends the bind request with the stored token, and on success saves the number and
 * closes the screen with a result.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule.R
import javax.inject.Inject

class BindMobileActivityVM @Inject constructor(application: Application, netStatusHelper: NetStatusHelper) : BaseMobileActivityVM(application, netStatusHelper) {
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // the password fields are shown only when no email is stored
        showPwdViews.value = userPreference.getString("usermodule_email").trim().isEmpty()
    }

    override fun submit(account: String, pwd: String, verificationCode: String) {
        checkNet {
            (if (pwd.isNotEmpty()) {
                commonService.bindMobile(account, verificationCode, userPreference.getString("usermodule_token"), pwd)
            } else {
                commonService.bindMobile(account, verificationCode, userPreference.getString("usermodule_token"))
            }).compose(RxUtils.LoadingTransformer.applySchedulers())
                    .compose(errorToastTransformer(getApplication<Application>().getString(R.string.toast_login_with_social_logining)))
                    .subscribe({
                        if (it.success) {
                            // The number is saved only after the server reports success, and
                            // before the activity finishes with isBindMobile set to true.
                            userPreference.setString("usermodule_mobile", account)
                            finishActivity(Intent().putExtra("isBindMobile", true))
                        } else {
                            showToast(it.message)
                        }
                    })
        }
    }
}
