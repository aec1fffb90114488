/*
 * Serves as the user-module API that other modules reach through the ARouter path below, answering
 * login, profile, preference and permission queries. Most calls hand the injected UserPreference,
 * CommonService, CommonCache and NetStatusHelper to SyncPolicy helpers; a few read or write
 * preference keys directly. init must run before any other call, because the four lateinit fields
 * are only filled by injection there. Server-backed methods return RxJava Observable or Single
 * streams, so their work starts only when a caller subscribes.
 */
package com.zalrotia.grapes.usermodule.arouter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.WordLearnPatternDefaults
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.OnlineVipActivitiesBean
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import com.zalrotia.grapes.usermodule.api.CommonCache
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.grade.UserUtil as SyncPolicy
import com.zalrotia.grapes.usermodule.mvvm.ui.OpenPermissionActivity
import github.hurshi.daggervminjector.extension.DaggerVM
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import rx_activity_result2.Result
import rx_activity_result2.RxActivityResult
import javax.inject.Inject

@Route(path = "/usermodule_init/usermoduleUserApiImpl")
@github.hurshi.daggervminjector.annotation.BindVMModule(module = BaseViewModel2::class, scope = CommonVmModule::class)
open class UserApiImpl : UserApi, DaggerVM {

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var commonService: CommonService

    @Inject
    lateinit var commonCache: CommonCache

    @Inject
    lateinit var netStatusHelper: NetStatusHelper

    override fun init(context: Context?) {
        // A null context makes the cast to Application throw, so injection never happens and later
        // calls fail on the uninitialised lateinit fields.
        github.hurshi.daggervminjector.extension.AndroidDaggerVMInjection.inject(context?.applicationContext as Application, this)
    }

    override fun isLogin(): Boolean = SyncPolicy.isLogin(userPreference)

    override fun getStudentId(): Long = SyncPolicy.getStudentId(userPreference)

    override fun setAvatar(imageView: ImageView) = SyncPolicy.setAvatar(imageView, userPreference)

    override fun getToken(): String = SyncPolicy.getToken(userPreference)

    override fun getNickname(): String = SyncPolicy.getNickname(userPreference)

    override fun getDefaultPronunciationUsPreferenceKey(): String = "usermodule_is_default_pronunciation_us"

    override fun getBookId(): Long = SyncPolicy.getBookId(userPreference)

    override fun isDefaultPronunciationUs(): Boolean = SyncPolicy.isDefaultPronunciationUs(userPreference)

    override fun isOpenStudyNotify(): Boolean = SyncPolicy.isOpenStudyNotify(userPreference)

    override fun setOpenStudyNotify(isOpen: Boolean) =
        SyncPolicy.setOpenStudyNotify(userPreference, isOpen)

    override fun hasSelectBook(): Boolean = SyncPolicy.hasSelectBook(userPreference)

    override fun setDefaultPronunciationUs(isDefaultUs: Boolean) =
        SyncPolicy.setDefaultPronunciationUs(userPreference, isDefaultUs)

    /**
     * Nothing is cleared until a subscriber arrives; then the preference is wiped in doOnNext and
     * exactly one true is emitted, or the clearing error is emitted instead.
     */
    override fun clearUserData(): Observable<Boolean> = Observable
        .just(userPreference)
        .doOnNext(PreferenceInitializer)
        .map(AlwaysTruePreferenceMapper)

    override fun setAutoPronunciation(isAuto: Boolean) =
        userPreference.setBool("usermodule_auto_pronunciation", isAuto)

    /**
     * Reads true when the key has never been written, so automatic pronunciation is on by default.
     */
    override fun isAutoPronunciation(): Boolean =
        userPreference.getBool("usermodule_auto_pronunciation", true)

    /**
     * Each call builds a new JSONObject from the current stored student id and nickname.
     */
    override fun getUserInfoForFeedback(): JSONObject = JSONObject().apply {
        put("studentId", getStudentId())
        put("ZM", getNickname())
    }

    /**
     * When no pattern is stored, the value from WordLearnPatternDefaults is returned instead.
     */
    override fun getWordFirstLearnPattern(): Int = userPreference.getInt(
        "usermodule_word_first_learn_pattern",
        WordLearnPatternDefaults.defaultPattern()
    )

    /**
     * When online, the stored pattern changes only after the server replies with success; a reply
     * with success false emits false and leaves the old value, and a request failure arrives as a
     * stream error. When offline, the value is stored at once and true is emitted, with no server
     * call in this method.
     */
    override fun setWordFirstLearnPattern(pattern: Int): Observable<Boolean> =
        if (netStatusHelper.isConnected()) {
            // The request is subscribed on the IO scheduler, so it is started off the caller's
            // thread.
            commonService.changeLearnPattern(getToken(), pattern)
                .subscribeOn(Schedulers.io())
                .map(SuccessBeanFilter)
                .doOnNext {
                    if (it) userPreference.setInt(
                        "usermodule_word_first_learn_pattern",
                        pattern
                    )
                }
        } else {
            userPreference.setInt("usermodule_word_first_learn_pattern", pattern)
            Observable.just(true)
        }

    override fun isUserLocalTimeOK(): Single<Boolean> =
        SyncPolicy.isUserLocalTimeOK(userPreference, commonService, netStatusHelper)

    override fun getAppLaunchTime(): Single<Long> =
    SyncPolicy.getAppLaunchTime(userPreference, commonService, netStatusHelper)

    /**
     * Because the vararg comes first, Kotlin callers must pass forceRefresh by name, for example
     * getUserPermissions(1L, 2L, forceRefresh = true).
     */
    override fun getUserPermissions(
        vararg permissionIDs: Long,
        forceRefresh: Boolean
    ): Single<List<UserPermission>> {
        // The spread operator passes the collected IDs on as a vararg again.
        return SyncPolicy.getUserPermissions(
            userPreference,
            commonService,
            commonCache,
            netStatusHelper,
            forceRefresh,
            *permissionIDs
        )
    }

    override fun getUserPermission(
        permissionID: Long,
        forceRefresh: Boolean
    ): Single<UserPermission> {
        return SyncPolicy.getUserPermission(
            userPreference,
            commonService,
            commonCache,
            netStatusHelper,
            forceRefresh,
            permissionID
        )
    }

    override fun refreshUserPermissions(forceRefresh: Boolean): Single<Boolean> =
        SyncPolicy.refreshUserPermissions(commonService, commonCache, userPreference, forceRefresh)

    override fun getOnlineActivitiesReward(onlineActivityId: Long): Single<BaseBean<String>> =
        SyncPolicy.getOnlineActivitiesReward(commonService, userPreference, onlineActivityId)

    override fun isTodayRewardedOnlineActivity(onlineActivityId: Long): Boolean =
        SyncPolicy.isTodayRewardedOnlineActivity(userPreference, onlineActivityId)

    override fun getOnlineVipActivities(forceRefresh: Boolean): Single<List<OnlineVipActivitiesBean>> =
        SyncPolicy.getOnlineVipActivities(commonService, commonCache, forceRefresh)

    // Opens the permission screen, then reloads the permission from the server
    override fun openPermission(
        activity: Activity,
        permissionID: Long,
        withFreeTry: Boolean
    ): Single<UserPermission> =
        RxActivityResult.on(activity)
            .startIntent(Intent(activity, OpenPermissionActivity::class.java).apply {
                // The screen receives the permission ID and free-try flag as extras. Its result
                // becomes true only for RESULT_OK, single(false) takes that first value, or false
                // if nothing is emitted, and flatMap ignores the boolean, so even a cancelled
                // screen triggers a forced permission reload.
                putExtras(Bundle().apply {
                    putLong("PERMISSION", permissionID)
                    putBoolean("FREE_TRY", withFreeTry)
                })
            }).map(ResultOkFilter)
            .single(false)
            .flatMap { getUserPermission(permissionID, true) }

    /**
     * Stateless singleton used as clearUserData's side effect; it runs on whichever thread
     * subscribes, since no scheduler is set on that stream.
     */
    private object PreferenceInitializer : Consumer<UserPreference> {

        override fun accept(t: UserPreference) {
            SyncPolicy.clearUserInfo(t)
        }
    }

    /**
     * Maps every preference to true, so clearUserData's value never signals failure; only errors
     * thrown while clearing do.
     */
    private object AlwaysTruePreferenceMapper : Function<UserPreference, Boolean> {

        override fun apply(t: UserPreference): Boolean {
            return true
        }
    }

    /**
     * Turns the server reply into its success flag, which decides whether setWordFirstLearnPattern
     * stores the new pattern locally.
     */
    private object SuccessBeanFilter : Function<BaseBean<String>, Boolean> {

        override fun apply(bean: BaseBean<String>): Boolean {
            return bean.success
        }
    }

    /**
     * Any result code other than RESULT_OK, such as a cancel, maps to false.
     */
    private object ResultOkFilter : Function<Result<Activity>, Boolean> {

        override fun apply(res: Result<Activity>): Boolean {
            return res.resultCode() == Activity.RESULT_OK
        }
    }
}
