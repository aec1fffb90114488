/*
 * Logs in with account and password, and sends forgot password and register to RegisterActivity. A
 * successful login is saved through UserUtil.saveLogin, then the home screen opens and this screen
 * finishes with a result Intent for the screen that started it. Coming back from RegisterActivity
 * under REQUEST_REGISTER ends this screen the same way.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Application
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.homemodule._apis_.HomeDispatcher
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.grade.UserUtil
import com.zalrotia.grapes.usermodule.mvvm.ui.mobile.RegisterActivity
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 账号密码登录
 */
class LoginWithAccountActivityVM @Inject constructor(
    application: Application,
    private val netStatusHelper: NetStatusHelper,
    private val commonService: CommonService,
    private val userPreference: UserPreference,
    private val studyPlanApi: StudyPlanApi,
    private val userWordDataApi: UserWordDataApi,
    private val userApi: UserApi,
    private val syncApi: SyncApi
) : BaseViewModel(application, netStatusHelper) {

    fun login(account: String, pwd: String) {
        checkNet {
            bindLifeCycle {
                // The request runs on io, and a refused login maps to false, so the chain
                // completes without an error.
                commonService.login(account, pwd)
                    .subscribeOn(Schedulers.io())
                    .flatMap { bean ->
                        if (bean.success) {
                            // Each item saveLogin emits becomes true, and its errors go to the
                            // error handler below.
                            UserUtil.saveLogin(commonService, netStatusHelper, bean.data, userPreference, studyPlanApi, userWordDataApi, syncApi)
                                .map { true }
                        } else {
                            // The server's message tells a wrong account or password.
                            showToast(bean.message)
                            // false lets the loading step end while staying on this screen.
                            io.reactivex.Observable.just(false)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(loading<Boolean>(getString(R.string.loading_msg)))
                    .subscribe({ loggedIn ->
                        if (loggedIn) {
                            // HomeDispatcher is looked up by type through ARouter, so no home
                            // module class is needed here.
                            ARouter.getInstance().navigation(HomeDispatcher::class.java).toHome()
                            // The empty Intent only carries the result back to the starting
                            // screen.
                            finishActivityWithResult(Intent())
                        }
                    }, {
                        Logger.errorWithStackTrace(it)
                        showToast(getString(R.string.normal_error_server))
                    })
            }
        }
    }

    /**
     * 忘记密码：a new password is set with a code sent to the mobile, as on register.
     */
    fun forgetPassword() = register()

    /**
     * Started under REQUEST_REGISTER so onActivityResult can tell this return apart.
     */
    fun register() {
        startActivityForResult(REQUEST_REGISTER, Intent(getApplication(), RegisterActivity::class.java))
    }

    /**
     * Registered (or logged in by code): this screen closes as after a login.
     */
    override fun onActivityResult(requestCode: Int, data: Intent) {
        // Only this request code ends the screen, and the returned data is not read.
        if (requestCode == REQUEST_REGISTER) finishActivityWithResult(Intent())
    }

    companion object {
        /**
         * The code matched in onActivityResult above.
         */
        const val REQUEST_REGISTER = 11
    }
}
