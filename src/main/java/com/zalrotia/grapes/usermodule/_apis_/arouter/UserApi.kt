/*
 * Declares the user service that other modules obtain through ARouter as an IProvider: login and
 * token data, pronunciation and study-notification settings, book selection, permissions, online
 * VIP activities, launch time and feedback info. Plain-typed methods return their value directly,
 * while the Observable and Single methods deliver results through RxJava.
 */
package com.zalrotia.grapes.usermodule._apis_.arouter

import android.app.Activity
import android.widget.ImageView
import com.alibaba.android.arouter.facade.template.IProvider
import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.usermodule._apis_.permission.OnlineVipActivitiesBean
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import io.reactivex.Observable
import io.reactivex.Single
import org.json.JSONObject

interface UserApi : IProvider {
    fun setAvatar(imageView: ImageView)
    fun isLogin(): Boolean
    fun getToken(): String
    fun getStudentId(): Long
    fun getNickname(): String
    fun setAutoPronunciation(isAuto: Boolean)
    fun isAutoPronunciation(): Boolean
    fun setDefaultPronunciationUs(isDefaultUs: Boolean)
    fun isDefaultPronunciationUs(): Boolean
    fun getDefaultPronunciationUsPreferenceKey(): String
    fun setOpenStudyNotify(isOpen: Boolean)
    fun isOpenStudyNotify(): Boolean

    /**
     * The pattern is a bare Int, and the Boolean outcome arrives through the Observable rather
     * than as a return value.
     */
    fun setWordFirstLearnPattern(pattern: Int): Observable<Boolean>
    fun getWordFirstLearnPattern(): Int

    fun clearUserData(): Observable<Boolean>

    // 选书与用户权限
    fun hasSelectBook(): Boolean
    fun getBookId(): Long

    /**
     * Defaults declared here apply to all callers, and implementations cannot redeclare them, so
     * omitting forceRefresh always means false.
     */
    fun getUserPermission(permissionID: Long, forceRefresh: Boolean = false): Single<UserPermission>
    /**
     * Because forceRefresh follows a vararg, it can only be passed by name, for example
     * getUserPermissions(1L, 2L, forceRefresh = true).
     */
    fun getUserPermissions(vararg permissionIDs: Long, forceRefresh: Boolean = false): Single<List<UserPermission>>
    fun refreshUserPermissions(forceRefresh: Boolean = false): Single<Boolean>
    // 领取在线活动奖励
    fun getOnlineActivitiesReward(onlineActivityId: Long): Single<BaseBean<String>>
    // 获取今天是否已领取在线活动奖励
    fun isTodayRewardedOnlineActivity(onlineActivityId: Long): Boolean
    // 拉取所有用户在线活动列表
    fun getOnlineVipActivities(forceRefresh: Boolean = false): Single<List<OnlineVipActivitiesBean>>
    fun openPermission(activity: Activity, permissionID: Long, withFreeTry: Boolean = false): Single<UserPermission>

    /**
     * 获取App的启动时间
     */
    fun getAppLaunchTime(): Single<Long>

    /**
     * 获取用于反馈的用户信息
     */
    fun getUserInfoForFeedback(): JSONObject
    fun isUserLocalTimeOK(): Single<Boolean>
}
