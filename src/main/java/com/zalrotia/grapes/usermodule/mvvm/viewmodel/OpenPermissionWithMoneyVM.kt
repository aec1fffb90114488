/*
 * Loads the data a paid listen-VIP screen needs and publishes it through LiveData fields that the
 * UI observes. Two things start three independent requests: an ON_CREATE lifecycle event, or a
 * network-available callback once the helper confirms connectivity. The requests fetch the
 * recharge menu for the LISTEN_VIP product category, the user's LISTEN_VIP permission and the
 * current online VIP activity. shareDone claims an activity reward and, only on success, forces a
 * permission reload and re-queries the activities. Request failures are only printed, so the
 * LiveData fields keep their last values.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.resource.R
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.OnlineVipActivitiesBean
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.usermodule.bean.RechargeMenuSingleItemBean
import com.zalrotia.grapes.usermodule.bean.VipItemsBean
import com.zalrotia.grapes.usermodule.grade.UserUtil
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import javax.inject.Inject

/**
 * 权限的获取
 */
class OpenPermissionWithMoneyVM @Inject constructor(
    application: Application,
    private val netStatusHelper: NetStatusHelper,
    private val commonService: CommonService,
    private val userPreference: UserPreference,
    private val userApi: UserApi
) : BaseViewModel(application, netStatusHelper) {

    /**
     * Filled only when the recharge response reports success; on failure the server message is
     * toasted instead.
     */
    val rechargeList = MutableLiveData<List<RechargeMenuSingleItemBean>>()
    val listenPermission = MutableLiveData<UserPermission>()

    override fun onNetworkAvailable() {
        super.onNetworkAvailable()
        // Reloads the recharge list, permission and activity each time connectivity returns, but
        // only after the helper confirms that the network is usable.
        if (netStatusHelper.isNetworkAvailable()) onCreate()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        //充值列表
        commonService.getVipItems(
                token = UserUtil.getToken(userPreference),
                productCategory = PermissionType.LISTEN_VIP.id)
                .compose(RxUtils.LoadingTransformer.withLoading({
                    // The first callback shows the loading text through the error toast, and the
                    // second hides it when loading ends.
                    showErrorToast(getApplication<Application>().getString(R.string.loading_msg))
                }, {
                    hideErrorToast()
                }))
                .compose(RxUtils.LoadingTransformer.transformer())
                .subscribe({ bean: BaseBean<VipItemsBean> ->
                    if (bean.success) rechargeList.value = bean.data.list
                    else showToast(bean.message)
                }, PrintErrorConsumer)

        //权限
        refreshPermission()

        //在线广播
        refreshOnlineBroadcast()
    }

    private fun refreshOnlineBroadcast(){
        userApi.getOnlineVipActivities()
                .toObservable()
                .flatMap(ToActivityStream)
                .filter(IsListenVipPermission)
                .filter(IsWithinActivityPeriod)
                .subscribe({
                    // Each activity that passes both filters overwrites the value, so with several
                    // matches the last one wins. An activity already rewarded today is published
                    // as null, and if none passes the previous value stays.
                    listenVipOnlineActivity.value = if (userApi.isTodayRewardedOnlineActivity(it.id)) null else it
                }, PrintErrorConsumer)
    }

    private object IsWithinActivityPeriod : Predicate<OnlineVipActivitiesBean> {
        override fun test(t: OnlineVipActivitiesBean): Boolean = t.run {
            val now = DateTimeUtil.getBeijingTimestamp()
            // Both bounds are exclusive: with startTime 100 and endTime 200, a now of 100 or 200
            // is rejected and 150 is accepted.
            startTime < now && now < endTime
        }
    }

    private object IsListenVipPermission : Predicate<OnlineVipActivitiesBean> {
        override fun test(t: OnlineVipActivitiesBean): Boolean = t.permissionId == PermissionType.LISTEN_VIP.id
    }

    private object ToActivityStream : Function<List<OnlineVipActivitiesBean>, Observable<OnlineVipActivitiesBean>> {
        override fun apply(t: List<OnlineVipActivitiesBean>): Observable<OnlineVipActivitiesBean> = Observable.fromIterable(t)
    }

    /**
     * Defaults to not forcing a refresh; shareDone passes true after a reward is granted.
     */
    fun refreshPermission(forceRefresh: Boolean = false){
        userApi.getUserPermission(PermissionType.LISTEN_VIP.id, forceRefresh)
                .subscribe({
                    listenPermission.value = it
                }, PrintErrorConsumerB)
    }

    fun shareDone(onlineActivityId: Long) {
        userApi.getOnlineActivitiesReward(onlineActivityId)
                .subscribe({
                    if (it.success) {
                        refreshPermission(true)
                        refreshOnlineBroadcast()
                    }
                    // The server message is toasted whether the claim succeeded or not.
                    showToast(it.message)
                }, PrintErrorConsumerC)
    }

    /**
     * Errors are only printed: no LiveData is updated and no toast is shown.
     */
    private object PrintErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    private object PrintErrorConsumerB : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    private object PrintErrorConsumerC : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * 在线广播活动实时通知
     */
    val listenVipOnlineActivity = MutableLiveData<OnlineVipActivitiesBean>()
}
