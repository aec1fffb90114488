/*
 * Retrofit service for the user module's endpoints. Each is a POST under grape/ that returns the
 * BaseBean envelope, except uploadAvatar, which returns the raw body as a Call. Most calls send
 * the token in the "t" field; currentTime, getOnlineVipActivities and getRechargeMenu send no
 * fields at all.
 */
package com.zalrotia.grapes.usermodule.api

import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.usermodule._apis_.permission.OnlineVipActivitiesBean
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import com.zalrotia.grapes.usermodule.bean.order.PayOrder
import com.zalrotia.grapes.usermodule.bean.RechargeMenuSingleItemBean
import com.zalrotia.grapes.usermodule.bean.UserInfoBean
import com.zalrotia.grapes.usermodule.bean.VipItemsBean
import io.reactivex.Observable
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The user module's requests: time, permissions and VIP items, account and profile.
 */
interface CommonService {

    /**
     * The server's time in ms.
     */
    @get:Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @get:POST("grape/currentTime.htm")
    val currentTime: Single<BaseBean<Long>>

    /**
     * Its Single has the same type that CommonCache.getUserPermissions takes and returns.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getUserPermissions.htm")
    fun getUserPermissions(@Field("t") token: String): Single<BaseBean<List<UserPermission>>>

    /**
     * Sends no fields, like currentTime and getRechargeMenu; its Single matches what
     * CommonCache.getOnlineVipActivities takes.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getOnlineVipActivities.htm")
    fun getOnlineVipActivities(): Single<BaseBean<List<OnlineVipActivitiesBean>>>

    /**
     * Sends the token and one activityId; data comes back as a String.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getOnlineActivitiesReward.htm")
    fun getOnlineActivitiesReward(@Field("t") token: String, @Field("activityId") activityId: Long): Single<BaseBean<String>>

    /**
     * Reads the user's learn pattern as a LearnPattern wrapping one Int.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getLearnPattern.htm")
    fun getLearnPattern(@Field("t") token: String): Observable<BaseBean<LearnPattern>>

    /**
     * The new pattern goes as an Int form field; the reply carries a String, not the pattern.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/changeLearnPattern.htm")
    fun changeLearnPattern(@Field("t") token: String, @Field("pattern") pattern: Int): Observable<BaseBean<String>>

    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/saveGradeAndBook.htm")
    fun saveGradeAndBook(@Field("t") token: String?, @Field("gradeId") gradeId: Int, @Field("bookId") bookId: Long,
                         @Field("lastAutoUpgradeTime") lastAutoUpgradeTime: Long): Observable<BaseBean<String>>

    /**
     * key is the avatar's name on the server (token + "_h").
     */
    @Multipart
    @POST("grape/uploadAvatar.htm")
    fun uploadAvatar(@Part avatar: MultipartBody.Part, @Part("key") key: RequestBody): Call<ResponseBody>

    /**
     * Sends the token and the new nickname; data is a String.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/modifyNickname.htm")
    fun modifyNickname(@Field("t") token: String, @Field("nickname") nickname: String): Observable<BaseBean<String>>

    /**
     * Two overloads hit the same getVipItems.htm path: this one sends productId and haschild, and
     * the next sends only productCategory.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getVipItems.htm")
    fun getVipItems(@Field("t") token: String, @Field("productId") productId: Long, @Field("haschild") haschild: Int): Observable<BaseBean<VipItemsBean>>

    /**
     * Sends productCategory alone, with no productId or haschild.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getVipItems.htm")
    fun getVipItems(@Field("t") token: String, @Field("productCategory") productCategory: Long): Observable<BaseBean<VipItemsBean>>

    /**
     * Takes both a productId and a permissionId, whereas createOrder takes a productId and a
     * payWay.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/payWithZmd.htm")
    fun payWithZmd(@Field("t") token: String, @Field("productId") productId: Long, @Field("permissionId") permissionId: Long): Observable<BaseBean<String>>

    /**
     * Sends the token and one permissionId, with no productId.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/vipFreeTry.htm")
    fun vipFreeTry(@Field("t") token: String, @Field("permissionId") permissionId: Long): Observable<BaseBean<String>>

    /**
     * Sends the account and no token.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/sendVerificationCode.htm")
    fun sendVerificationCode(@Field("account") account: String): Observable<BaseBean<String>>

    /**
     * Two overloads share bindMobile.htm; this one sends no pwd field, and a null token drops t.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/bindMobile.htm")
    fun bindMobile(@Field("account") account: String, @Field("code") code: String, @Field("t") token: String?): Observable<BaseBean<String>>

    /**
     * Same request as the overload above, with a pwd field added.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/bindMobile.htm")
    fun bindMobile(@Field("account") account: String, @Field("code") code: String, @Field("t") token: String?,
                   @Field("pwd") pwd: String): Observable<BaseBean<String>>

    /**
     * Takes the account and password; the reply's data is a UserInfoBean.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/login.htm")
    fun login(@Field("account") account: String, @Field("pwd") pwd: String): Observable<BaseBean<UserInfoBean>>

    /**
     * Registers with a mobile number, password and verification code; the reply is the same
     * UserInfoBean shape as login.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/register.htm")
    fun register(@Field("mobile") mobile: String, @Field("pwd") pwd: String, @Field("code") code: String): Observable<BaseBean<UserInfoBean>>

    /**
     * type: 1 QQ, 2 WeChat.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/socialLogin.htm")
    fun socialLogin(@Field("type") type: Int, @Field("openId") openId: String, @Field("nickname") nickname: String?,
                    @Field("avatar") avatar: String?): Observable<BaseBean<UserInfoBean>>

    /**
     * Fetches the profile for the token, in the same UserInfoBean shape as login.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getUserInfo.htm")
    fun getUserInfo(@Field("t") token: String): Observable<BaseBean<UserInfoBean>>

    /**
     * Sends no fields; its Observable matches the one CommonCache.getRechargeMenu takes.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/getRechargeMenu.htm")
    fun getRechargeMenu(): Observable<BaseBean<List<RechargeMenuSingleItemBean>>>

    /**
     * productId is a recharge menu item's id and payWay is a PayWays id, as
     * PayFlowLauncher.startPay passes them.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/createOrder.htm")
    fun createOrder(@Field("t") token: String, @Field("productId") productId: Long, @Field("payWay") payWay: Int): Observable<BaseBean<PayOrder>>

    /**
     * PayFlowLauncher.queryOrder calls payDone only when success and data are both true.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/x-www-form-urlencoded; charset=utf-8")
    @POST("grape/queryOrder.htm")
    fun queryOrder(@Field("t") token: String, @Field("orderNo") orderNo: String): Observable<BaseBean<Boolean>>

    /**
     * The data shape of getLearnPattern's reply: a single pattern Int.
     */
    class LearnPattern(val pattern: Int)
}
