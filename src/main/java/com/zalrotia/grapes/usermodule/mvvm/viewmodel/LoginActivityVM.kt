/*
 * Signs the user in with QQ or WeChat. The Umeng SDK fetches the platform profile, and the uid,
 * name and avatar URL go to the server's social login. A success is saved through
 * UserUtil.saveLogin before the app goes home. The loading dialog shown at the start is hidden at
 * every end of the flow: SDK error, cancel, server refusal, failure or success. Only a saved login
 * leads home and closes the screen; a refusal shows the server's message and leaves the user here.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Activity
import android.app.Application
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.homemodule.repository.HomeRepository
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.grade.UserUtil
import com.zalrotia.grapes.usermodule.helper.AvatarHelper
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * 登录方式选择；QQ / WeChat sign in here, the other ways have their own screens.
 */
class LoginActivityVM @Inject constructor(
    application: Application,
    private val netStatusHelper: NetStatusHelper,
    private val userPreference: UserPreference,
    private val commonService: CommonService,
    private val fileManager: FileManager,
    private val homeRepository: HomeRepository,
    private val studyPlanApi: StudyPlanApi,
    private val userWordDataApi: UserWordDataApi,
    private val userApi: UserApi,
    private val syncApi: SyncApi
) : BaseViewModel(application, netStatusHelper) {

    fun loginWithSocial(activity: Activity, media: SHARE_MEDIA) {
        checkNet {
            showLoading(getString(R.string.toast_login_with_social_logining))
            // getPlatformInfo authorizes and fetches the profile, and its callbacks arrive through
            // LoginActivity forwarding each result to UMShareAPI.
            UMShareAPI.get(activity).getPlatformInfo(activity, media, object : UMAuthListener {
                // Nothing to do here, because the loading dialog was shown before the call.
                override fun onStart(platform: SHARE_MEDIA) {}

                override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                    // The server's code for the platform is 1 for QQ and 2 for WeChat; any other
                    // platform sends 0.
                    val type = when (platform) {
                        SHARE_MEDIA.QQ -> 1
                        SHARE_MEDIA.WEIXIN -> 2
                        else -> 0
                    }
                    val avatar = data["iconurl"]
                    // A missing uid is sent as an empty string, while name and avatar may be null.
                    socialLogin(type, data["uid"] ?: "", data["name"], avatar)
                }

                override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                    Logger.errorWithStackTrace(t)
                    hideLoading()
                    showToast(getString(R.string.normal_error_server))
                }

                // A cancel is silent: the dialog closes and no toast appears.
                override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                    hideLoading()
                }
            })
        }
    }

    private fun socialLogin(type: Int, openId: String, nickname: String?, avatar: String?) {
        bindLifeCycle {
            commonService.socialLogin(type, openId, nickname, avatar)
                .subscribeOn(Schedulers.io())
                .flatMap { bean ->
                    if (bean.success) {
                        // Each item saveLogin emits becomes true. The avatar is handled in
                        // doOnNext, after saveLogin emits, so userApi.getToken() is read only once
                        // the login is saved.
                        UserUtil.saveLogin(commonService, netStatusHelper, bean.data, userPreference, studyPlanApi, userWordDataApi, syncApi)
                            .doOnNext {
                                // The platform's avatar becomes the user's avatar.
                                if (!avatar.isNullOrEmpty()) AvatarHelper.loadAndUpload(commonService, fileManager, avatar, userApi.getToken())
                            }
                            .map { true }
                    } else {
                        // This runs inside flatMap on the io scheduler, and the server's own
                        // message explains the refusal.
                        showToast(bean.message)
                        // false reaches subscribe, which then does nothing, keeping the user on
                        // this screen.
                        Observable.just(false)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { hideLoading() }
                .subscribe({ loggedIn ->
                    if (loggedIn) {
                        // Home is started before this screen finishes.
                        homeRepository.toHome()
                        finishActivity()
                    }
                }, {
                    // Request or parse failures and errors from saveLogin all end here with a
                    // generic message.
                    Logger.errorWithStackTrace(it)
                    showToast(getString(R.string.normal_error_server))
                })
        }
    }
}
