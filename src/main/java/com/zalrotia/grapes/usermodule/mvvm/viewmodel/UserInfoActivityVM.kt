/*
 * Shows the signed-in user's profile from stored preferences, refreshes it from the server,
 * uploads a picked avatar and logs the user out. Every LiveData here is filled only by
 * showUserInfo, which reads the preferences. refreshUserInfo writes the server's answer into the
 * preferences and then calls showUserInfo again. So the preferences are the single source the
 * screen reads, whether the data is cached or fresh. The book name is the one field read from the
 * database: its lookup runs on the IO thread. Logout runs in a fixed order: sync, clear word data,
 * clear listen data, and only then the home logout.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.net.Uri
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.homemodule.repository.HomeRepository
import com.zalrotia.grapes.listenmodule._apis_.UserListenDataApi
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule._apis_.SyncTrigger
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.grade.GradeIdConverter
import com.zalrotia.grapes.usermodule.grade.UserUtil
import com.zalrotia.grapes.usermodule.helper.AvatarHelper
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject

/**
 * 个人信息：what the preferences hold, refreshed from the server; avatar upload and logout.
 */
class UserInfoActivityVM @Inject constructor(
    application: Application,
    private val netStatusHelper: NetStatusHelper,
    private val userPreference: UserPreference,
    private val daoSession: Observable<DaoSession>,
    private val fileManager: FileManager,
    private val commonService: CommonService,
    private val dbHelperApi: DbHelperApi,
    private val studyPlanApi: StudyPlanApi,
    private val userWordDataApi: UserWordDataApi,
    private val userListenDataApi: UserListenDataApi,
    private val syncApi: SyncApi,
    private val homeRepository: HomeRepository,
    private val userApi: UserApi
) : BaseViewModel(application, netStatusHelper) {

    /**
     * These fields are set with postValue, so showUserInfo can run on the IO thread of
     * refreshUserInfo as well as on the main thread.
     */
    val nickname = MutableLiveData<String>()
    val mobile = MutableLiveData<String>()
    val qqName = MutableLiveData<String>()
    val wechatName = MutableLiveData<String>()
    val grade = MutableLiveData<String>()
    val book = MutableLiveData<String>()
    /**
     * This is posted true only after an upload succeeds. Observers use it as the signal to reload
     * the avatar.
     */
    val avatarUpdated = MutableLiveData<Boolean>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Cached values are shown first, so the screen is filled before any network answer
        // arrives. Offline, they are all it shows.
        showUserInfo()
        if (netStatusHelper.isOnline) refreshUserInfo()
    }

    fun showUserInfo() {
        nickname.postValue(UserUtil.getNickname(userPreference))
        mobile.postValue(userPreference.getString("usermodule_mobile"))
        qqName.postValue(userPreference.getString("usermodule_qq_name"))
        wechatName.postValue(userPreference.getString("usermodule_wechat_name"))
        grade.postValue(GradeIdConverter.formatGradeName(GradeIdConverter.getGradeId(userPreference)))
        // A bookId of 0 or below means no lookup, so book keeps whatever value it held before.
        val bookId = UserUtil.getBookId(userPreference)
        if (bookId > 0) bindLifeCycle {
            // The category name is looked up on the IO thread once the session is emitted. A
            // failure is only logged, and book stays unchanged.
            daoSession.subscribeOn(Schedulers.io())
                .map { dbHelperApi.getCategoryName(it, bookId) }
                .subscribe({ book.postValue(it) }, { Logger.errorWithStackTrace(it) })
        }
    }

    private fun refreshUserInfo() {
        bindLifeCycle {
            // The token is read from the same preferences the refreshed info is saved into.
            commonService.getUserInfo(UserUtil.getToken(userPreference))
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // A response with success false changes nothing. A failed request is only
                    // logged, so the cached values stay on screen.
                    if (it.success) {
                        // The info is saved before showUserInfo runs, because showUserInfo reads
                        // only the preferences. In the other order, the screen would show the old
                        // values.
                        UserUtil.saveUserInfo(commonService, netStatusHelper, it.data, userPreference, studyPlanApi)
                        showUserInfo()
                    }
                }, { Logger.errorWithStackTrace(it) })
        }
    }

    /**
     * The uploaded avatar gets a new version, so the cached one is not shown again.
     */
    fun uploadAvatar(picked: Uri) {
        checkNet {
            showLoading(getString(R.string.loading_msg))
            // The picked image is copied to a fixed name in the download directory, so each upload
            // overwrites the previous copy.
            val file = File(fileManager.getDownloadDir(), "avatar.jpg")
            try {
                getApplication<Application>().contentResolver.openInputStream(picked)?.use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
            } catch (e: Exception) {
                // If the copy fails, the loading indicator is hidden and the method returns before
                // any upload starts.
                Logger.errorWithStackTrace(e)
                hideLoading()
                return@checkNet
            }
            // The first lambda receives a message that is shown as a toast. The second runs after
            // the upload: it stores a new avatar version and posts avatarUpdated.
            AvatarHelper.upload(commonService, file.absolutePath, UserUtil.getToken(userPreference), {
                hideLoading()
                showToast(it)
            }, {
                hideLoading()
                // The current time in milliseconds gives a version string that differs on every
                // upload.
                userPreference.setString("usermodule_avatar_version", System.currentTimeMillis().toString())
                avatarUpdated.postValue(true)
            })
        }
    }

    /**
     * 退出登录：the user's data is synced first, then word and listen data are cleared and home
     * logs out (user data cleared, back to login).
     */
    fun logout() {
        bindLifeCycle {
            // Each step below starts only after the previous one emits. An error at any step skips
            // the rest and goes to the error handler. In that case no data is cleared and the user
            // stays logged in.
            syncApi.syncAll(SyncTrigger.LOGOUT, userApi.getToken())
                .flatMap { userWordDataApi.clearUserWordData() }
                .flatMap { userListenDataApi.clearUserListenData() }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(loading<Boolean>(getString(R.string.loading_msg)))
                .subscribe({
                    // Home logout runs before the screen closes, and only after sync and both
                    // clears have succeeded.
                    homeRepository.logout()
                    finishActivity()
                }, {
                    Logger.errorWithStackTrace(it)
                    showToast(getString(R.string.normal_error_server))
                })
        }
    }
}
