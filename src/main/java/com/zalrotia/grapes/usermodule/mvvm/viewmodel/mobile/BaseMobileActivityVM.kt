/*
 * Validates the fields of a mobile-number screen and requests a verification code with a
 * countdown. performNextBtn checks the account, then the code format, then the password, and hands
 * valid input to the subclass's submit. sendVerificationCode asks commonService for a code and, on
 * success, updates verificationCodeCountDown once a second for the view to observe. The injected
 * fields are lateinit, so injection must fill them before either method runs.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.validation.Validator
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.api.CommonService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class BaseMobileActivityVM(application: Application, netStatusHelper: NetStatusHelper) : BaseViewModel(application, netStatusHelper) {
    @Inject()
    lateinit var commonService: CommonService
    @Inject()
    lateinit var userPreference: UserPreference
    @Inject()
    lateinit var gson: Gson

    val verificationCodeCountDown = MutableLiveData<Int>()
    /**
     * A null value, which is what it holds until it is first set, counts as not true, so
     * performNextBtn then skips the password rule.
     */
    var showPwdViews = MutableLiveData<Boolean>()

    /**
     * Stops at the first rule that fails and shows only that toast, so submit runs only when every
     * rule that applies passes.
     */
    fun performNextBtn(account: String, pwd: String, verificationCode: String) {
        if (!Validator.isValidAccount(account)) {
            showToast(getApplication<Application>().getString(R.string.toast_wrong_account))
            return
        }

        if (!Validator.isValidVerificationCode(verificationCode)) {
            showToast(getApplication<Application>().getString(R.string.toast_wrong_verification_code_format))
            return
        }

        if (showPwdViews.value == true && !Validator.isValidPassword(pwd)) {
            showToast(getApplication<Application>().getString(R.string.toast_wrong_psd_format))
            return
        }

        submit(account, pwd, verificationCode)
    }

    abstract fun submit(account: String, pwd: String, verificationCode: String)

    fun sendVerificationCode(account: String) {
        if (!Validator.isValidAccount(account)) {
            showToast(getApplication<Application>().getString(R.string.toast_wrong_account))
            return
        }
        checkNet {
            commonService.sendVerificationCode(account)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.success) {
                            // publishes the remaining seconds, counting down from 60
                            Observable.intervalRange(0, 62, 0, 1, TimeUnit.SECONDS)
                                    .compose(RxUtils.LoadingTransformer.applySchedulers())
                                    .subscribe{
                                        // intervalRange emits 0 at once, then 1, 2 and so on each
                                        // second, so the value goes 60, then 59, and is 50 after
                                        // ten seconds.
                                        verificationCodeCountDown.value = (60 - it).toInt()
                                    }
                        } else {
                            showToast(it.message)
                        }
                    }, {
                        // A failed request is logged and shown with the generic server-error text
                        // instead of a message from the server.
                        Logger.errorWithStackTrace(it)
                        showToast(getApplication<Application>().getString(R.string.normal_error_server))
                    })
        }
    }
}
