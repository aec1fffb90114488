/*
 * Registers a user with a mobile number, a password and a verification code. On success, it saves
 * the login and then opens home. The request runs on the IO thread and reduces to a Boolean. The
 * value is true only after UserUtil.saveLogin has completed. It is false when the server declines,
 * in which case the server's message is toasted and the screen stays open. A thrown error, from
 * the request or from saving, is logged and shown as the generic server-error toast.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.homemodule._apis_.HomeDispatcher
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.grade.UserUtil
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 手机验证码注册（也用于登录和重设密码）：mobile, the code the server sent and a password.
 */
class RegisterActivityVM @Inject constructor(
    application: Application,
    private val netStatusHelper: NetStatusHelper,
    private val studyPlanApi: StudyPlanApi,
    private val userWordDataApi: UserWordDataApi,
    private val userApi: UserApi,
    private val syncApi: SyncApi
) : BaseMobileActivityVM(application, netStatusHelper) {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // This screen asks for a password, so the password views from BaseMobileActivityVM are
        // shown as soon as it is created.
        showPwdViews.value = true
    }

    override fun submit(account: String, pwd: String, verificationCode: String) {
        checkNet {
            bindLifeCycle {
                commonService.register(account, pwd, verificationCode)
                    .subscribeOn(Schedulers.io())
                    .flatMap { bean ->
                        if (bean.success) {
                            // Whatever saveLogin emits is turned into true. Navigation therefore
                            // waits until the login has been saved.
                            UserUtil.saveLogin(commonService, netStatusHelper, bean.data, userPreference, studyPlanApi, userWordDataApi, syncApi)
                                .map { true }
                        } else {
                            showToast(bean.message)
                            Observable.just(false)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(loading<Boolean>(getString(R.string.loading_msg)))
                    .subscribe({ loggedIn ->
                        if (loggedIn) {
                            // Home is opened first. The screen then finishes with an empty result
                            // Intent.
                            ARouter.getInstance().navigation(HomeDispatcher::class.java).toHome()
                            finishActivityWithResult(Intent())
                        }
                    }, {
                        Logger.errorWithStackTrace(it)
                        showToast(getString(R.string.normal_error_server))
                    })
            }
        }
    }
}
