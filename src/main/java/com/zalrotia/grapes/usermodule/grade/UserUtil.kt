/*
 * Reads and writes the logged-in user's state in UserPreference under fixed "usermodule_" keys,
 * and wraps the CommonService calls that need that state. Login runs through saveLogin: old word
 * data is cleared, the login fields and saveUserInfo's optional fields are stored, then a full
 * sync starts with the stored token. Permission lookups first check the device clock through
 * getAppLaunchTime, which prefers a server time and falls back to the local Beijing timestamp. The
 * flag getAppLaunchTimeFromNetSuccessed and the stored "usermodule_app_launch_time" are shared
 * across those paths. Cached requests go through CommonCache, with forceRefresh passed in wrapped
 * by h.
 */
package com.zalrotia.grapes.usermodule.grade

import android.widget.ImageView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.util.DateTimeUtil as GpDateTimeUtil
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.thirdpartys.glide.BorderCircleCrop as CircleCropBorder
import com.zalrotia.grapes.thirdpartys.glide.GlideApp
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule._apis_.permission.OnlineVipActivitiesBean
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import com.zalrotia.grapes.usermodule.api.CommonCache
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.bean.UserInfoBean
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.usermodule._apis_.SyncTrigger
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.wordmodule.api2.StudyPlanApi
import com.zalrotia.grapes.wordmodule.api2.UserWordDataApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.rx_cache2.h
import kotlin.math.abs

/**
 * Description: 用户数据帮助类
 */
object UserUtil {

    /**
     * Set to true only when getTimeFromNet gets a successful server response, and never reset
     * here. While it is true and the stored launch time is recent, getAppLaunchTime answers
     * without a request.
     */
    private var getAppLaunchTimeFromNetSuccessed = false

    fun isLogin(userPreference: UserPreference): Boolean {
        return userPreference.getBool("usermodule_is_login", false)
    }

    fun getStudentId(userPreference: UserPreference): Long {
        return userPreference.getLong("usermodule_student_id")
    }

    /**
     * The avatar URL is the avatar base URL, then the stored token, then "_h". The stored avatar
     * version is the Glide signature, so a new version string misses the cached copy and loads
     * again. The round logo shows as the thumbnail until the real image arrives, and both use the
     * same circle crop with a 0.5dp divider-coloured border.
     */
    fun setAvatar(imageView: ImageView, userPreference: UserPreference) {
        val version = userPreference.getString("usermodule_avatar_version")
        val appUserInfo = userPreference.getString("usermodule_token")
        val url = "${CommonUrl.avatarUrl}${appUserInfo}" + "_h"
        val context = imageView.context
        val stroke = ColorResolver.getColor(context, R.color.divider_color)
        val strokeWidth = UiUtil.dip2px(0.5f)
        val circleCropBoard = CircleCropBorder(stroke, strokeWidth)
        val thumbnail = GlideApp.with(context)
                .load(R.mipmap.logo_round)
                .transform(circleCropBoard)
        GlideApp.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .signature(ObjectKey(version))
                .thumbnail(thumbnail)
                .dontAnimate()
                .transform(circleCropBoard)
                .into(imageView)
    }

    fun getToken(userPreference: UserPreference): String {
        return userPreference.getString("usermodule_token")
    }

    fun getNickname(userPreference: UserPreference): String {
        return userPreference.getString("usermodule_nickname")
    }

    fun setNickname(userPreference: UserPreference, nickname: String) {
        userPreference.setString("usermodule_nickname", nickname)
    }

    fun getBookId(userPreference: UserPreference): Long {
        return userPreference.getLong("usermodule_book_id")
    }

    /**
     * Any stored id at or below zero counts as no book selected.
     */
    fun hasSelectBook(userPreference: UserPreference): Boolean {
        return getBookId(userPreference) > 0
    }

    /**
     * US pronunciation is the default when nothing has been stored.
     */
    fun isDefaultPronunciationUs(userPreference: UserPreference): Boolean {
        return userPreference.getBool("usermodule_is_default_pronunciation_us", true)
    }

    fun setDefaultPronunciationUs(userPreference: UserPreference, isDefaultUs: Boolean) {
        userPreference.setBool("usermodule_is_default_pronunciation_us", isDefaultUs)
    }

    fun isOpenStudyNotify(userPreference: UserPreference): Boolean {
        return userPreference.getBool("usermodule_is_open_study_notify", true)
    }

    fun setOpenStudyNotify(userPreference: UserPreference, isOpen: Boolean) {
        userPreference.setBool("usermodule_is_open_study_notify", isOpen)
    }

    /**
     * Each nullable field is written only when present, so a missing field keeps the value stored
     * earlier instead of clearing it. gradeId and learnPattern are narrowed to Int before saving,
     * and the grade goes through GradeIdConverter together with the service and network helper.
     * The study plan is handed to studyPlanApi unconditionally.
     */
    fun saveUserInfo(commonService: CommonService, netStatusHelper: NetStatusHelper, userInfoBean: UserInfoBean, userPreference: UserPreference, studyPlanApi: StudyPlanApi) {
        userInfoBean.schoolId?.let {
            userPreference.setLong("usermodule_school_id", it)
        }
        userInfoBean.lastUpgradeTime?.let {
            userPreference.setLong("usermodule_last_auto_upgrade_time", it)
        }
        userInfoBean.bookId?.let {
            userPreference.setLong("usermodule_book_id", it)
        }
        userInfoBean.qqNickname?.let {
            userPreference.setString("usermodule_qq_name", it)
        }
        userInfoBean.weixinNickname?.let {
            userPreference.setString("usermodule_wechat_name", it)
        }
        userInfoBean.gradeId?.let {
            GradeIdConverter.saveUserGradeId(userPreference, commonService, netStatusHelper, it.toInt())
        }
        studyPlanApi.saveStudyPlan(userInfoBean.plan)
        userInfoBean.schoolName?.let {
            userPreference.setString("usermodule_school_name", it)
        }
        userInfoBean.nickname?.let {
            setNickname(userPreference, it)
        }

        userInfoBean.mobile?.let {
            userPreference.setString("usermodule_mobile", it)
        }

        userInfoBean.learnPattern?.let {
            userPreference.setInt("usermodule_word_first_learn_pattern", it.toInt())
        }

    }

    /**
     * 登录成功：the previous user's word data is cleared, the login state, token and student id
     * are stored with the user info, then everything is synced (trigger LOGIN).
     */
    fun saveLogin(commonService: CommonService, netStatusHelper: NetStatusHelper, userInfoBean: UserInfoBean, userPreference: UserPreference,
                  studyPlanApi: StudyPlanApi, userWordDataApi: UserWordDataApi, syncApi: SyncApi): Observable<Boolean> {
        // The writes sit in doOnNext, so they run only after clearUserWordData emits, and once per
        // emission. If clearing fails, nothing is written and the error reaches the subscriber. A
        // missing token or student id is stored as an empty string or 0. The sync in flatMap reads
        // the token back from preferences, so it gets the value just stored.
        return userWordDataApi.clearUserWordData()
                .doOnNext {
                    userPreference.setBool("usermodule_is_login", true)
                    userPreference.setString("usermodule_token", userInfoBean.token ?: "")
                    userPreference.setLong("usermodule_student_id", userInfoBean.studentId ?: 0L)
                    userInfoBean.email?.let { userPreference.setString("usermodule_email", it) }
                    saveUserInfo(commonService, netStatusHelper, userInfoBean, userPreference, studyPlanApi)
                }
                .flatMap { syncApi.syncAll(SyncTrigger.LOGIN, getToken(userPreference)) }
    }

    fun clearUserInfo(userPreference: UserPreference) {
        userPreference.clear()
    }

    fun isUserLocalTimeOK(userPreference: UserPreference, commonService: CommonService, netStatusHelper: NetStatusHelper): Single<Boolean> {
        // The clock counts as correct when the launch time is within 30 minutes of the current
        // Beijing timestamp, in either direction. For example, 20 minutes apart gives true, and 45
        // minutes gives false.
        return getAppLaunchTime(userPreference, commonService,netStatusHelper).map { time -> abs(GpDateTimeUtil.getMinutesBetween(time, GpDateTimeUtil.getBeijingTimestamp())) < 30 }
    }

    /**
     * 获取app启动时间
     * @return 返回-1表示获取时间失败
     */
    fun getAppLaunchTime(userPreference: UserPreference, commonService: CommonService, netStatusHelper: NetStatusHelper): Single<Long> {
        // There are three cases. After a successful server fetch, and while the stored launch time
        // is less than 30 minutes from now, the current Beijing timestamp is returned directly.
        // Otherwise, when online, the server time is requested, and when offline the local time is
        // used. Only the choice of Single happens inside the lock; the request itself runs later,
        // on subscribe.
        return synchronized(getAppLaunchTimeFromNetSuccessed) {
            if (getAppLaunchTimeFromNetSuccessed && GpDateTimeUtil.getMinutesBetween(userPreference.getLong("usermodule_app_launch_time"), GpDateTimeUtil.getBeijingTimestamp()) < 30) {
                Single.just(GpDateTimeUtil.getBeijingTimestamp())
            }else if (netStatusHelper.isOnline) {
                getTimeFromNet(commonService, userPreference)
            } else {
                    Single.just(getTimeFromLocal(userPreference))
            }
        }
    }

    /**
     * A successful response sets the flag and stores the server time as the launch time. An
     * unsuccessful response falls back to getTimeFromLocal, and so does any upstream error through
     * onErrorReturn, so request failures never reach the caller as errors.
     */
    private fun getTimeFromNet(commonService: CommonService, userPreference: UserPreference): Single<Long> {
        return commonService.currentTime
                .compose(RxUtils.singleTransformer())
                .map { response ->
                    if (response.success) {
                        getAppLaunchTimeFromNetSuccessed = true
                        userPreference.setLong("usermodule_app_launch_time", response.data)
                        response.data
                    } else {
                        getTimeFromLocal(userPreference)
                    }
            }
                .onErrorReturn { getTimeFromLocal(userPreference) }
    }
    /**
     * Returns -1 when the stored launch time is later than the current Beijing timestamp, and
     * leaves the stored value as it is. Otherwise it stores the current timestamp as the launch
     * time and returns it. For example, stored 1000 and now 900 gives -1; stored 900 and now 1000
     * stores and returns 1000.
     */
    private fun getTimeFromLocal(userPreference: UserPreference) : Long {
        val time = GpDateTimeUtil.getBeijingTimestamp()
        val appLaunchTime = userPreference.getLong("usermodule_app_launch_time", 0L)
        return if (appLaunchTime > time) {
            -1
        } else {
            userPreference.setLong("usermodule_app_launch_time", time)
            time
        }
    }

    /**
     * The token and student id are read when this method is called, not on subscription. A failed
     * clock check ends the Single with an Error before any permission request is made. Otherwise
     * one entry is built per requested id, in order. Each entry is the first fetched permission
     * matching both the id and the student id, or else UserPermission(id, 0, 0, studentId), and
     * each is passed through fillUserPermission. Duplicate ids give duplicate entries, and no ids
     * give an empty list.
     */
    fun getUserPermissions(userPreference: UserPreference, commonService: CommonService, commonCache: CommonCache, netStatusHelper: NetStatusHelper, forceRefresh: Boolean, vararg permissionIDs: Long): Single<List<UserPermission>> {
        return getToken(userPreference).let { token ->
            val studentId = getStudentId(userPreference)
            isUserLocalTimeOK(userPreference, commonService,netStatusHelper).flatMap {
                if(it) {
                    doRefreshUserPermissions(commonService, commonCache, forceRefresh, token)
                } else {
                    throw Error(">>> user local time error")
                }
            }.map { permissions ->
                permissionIDs.mapTo(arrayListOf()) { permissionId ->
                    UserPermissionHelper.fillUserPermission(
                            permissions.firstOrNull { it.id == permissionId && it.userId == studentId }
                                    ?: UserPermission(permissionId, 0, 0, studentId))
                }
            }
        }
    }

    fun getUserPermission(userPreference: UserPreference, commonService: CommonService, commonCache: CommonCache, netStatusHelper: NetStatusHelper, forceRefresh: Boolean, permissionID: Long): Single<UserPermission> {
        // Index 0 always exists here, because exactly one id is passed and getUserPermissions
        // returns one entry per id.
        return getUserPermissions(userPreference, commonService, commonCache, netStatusHelper, forceRefresh, permissionID).map { it[0] }
    }

    /**
     * 发起异步请求，刷新数据源，更新缓存，返回权限列表是否非空
     */
    fun refreshUserPermissions(commonService: CommonService, commonCache: CommonCache, userPreference: UserPreference, forceRefresh: Boolean): Single<Boolean> {
        // Unlike getUserPermissions, this skips the clock check. The result is true when the
        // fetched list has at least one entry.
        return doRefreshUserPermissions(commonService, commonCache, forceRefresh, getToken(userPreference)).map { it.isNotEmpty() }
    }

    private fun doRefreshUserPermissions(commonService: CommonService, commonCache: CommonCache, forceRefresh: Boolean, token: String): Single<List<UserPermission>> {
        // The service Single is built here and handed to CommonCache together with
        // h(forceRefresh). The result is the unwrapped data list after the shared transformer.
        return commonCache.getUserPermissions(commonService.getUserPermissions(token), h(forceRefresh))
                .compose(RxUtils.singleTransformer())
                .map { it.data }
    }

    fun getOnlineVipActivities(commonService: CommonService, commonCache: CommonCache, forceRefresh: Boolean): Single<List<OnlineVipActivitiesBean>> {
        return commonCache.getOnlineVipActivities(commonService.getOnlineVipActivities(), h(forceRefresh))
                .compose(RxUtils.singleTransformer())
                .map { it.data }
    }

    /**
     * The key includes the activity id, so each activity has its own flag. Only a successful
     * getOnlineActivitiesReward sets it.
     */
    fun isTodayRewardedOnlineActivity(userPreference: UserPreference, onlineActivityId: Long): Boolean {
        return userPreference.getBool("usermodule_today_rewarded_online_activity_for_$onlineActivityId", false)
    }

    fun getOnlineActivitiesReward(commonService: CommonService, userPreference: UserPreference, onlineActivityId: Long): Single<BaseBean<String>> {
        // The reward flag is written only when response.success is true. The response is passed on
        // unchanged in both cases.
        return commonService.getOnlineActivitiesReward(token = getToken(userPreference),
                activityId = onlineActivityId).map { response ->
            if (response.success) {
                userPreference.setBool("usermodule_today_rewarded_online_activity_for_$onlineActivityId", true)
            }
            response
        }
    }

    /**
     * Nothing is returned to the caller. The request runs on the io scheduler, a successful
     * response overwrites the stored learn pattern, and failures are only printed.
     */
    fun getLearnPattern(commonService: CommonService, userPreference: UserPreference) {
        commonService.getLearnPattern(getToken(userPreference))
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            if (it.success) {
                                userPreference.setInt("usermodule_word_first_learn_pattern", it.data.pattern)
                            }
                        },
                        {
                            it.printStackTrace()
                        }
                )
    }

}
