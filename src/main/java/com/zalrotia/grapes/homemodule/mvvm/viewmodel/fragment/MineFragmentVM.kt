/*
 * View model for the personal tab. onCreate fills the nickname and student id once. Each ON_RESUME
 * fetches the listen-VIP permission with its online activity, and the OFFLINE_MODE permission, so
 * changes made elsewhere show when the tab returns. The click handlers open screens by ARouter
 * path, by explicit intent, or through the web dispatcher.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.fragment

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.PaymentExpandActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.OnlineVipActivitiesBean
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import com.zalrotia.grapes.webmodule._apis_.WebDispatcher
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class MineFragmentVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper,
        private val userApi: UserApi
) : BaseViewModel(application, netStatusHelper) {

    val nickName = MutableLiveData<String>()
    /**
     * Set only in onCreate, so it is not refreshed on resume.
     */
    val studentId = MutableLiveData<Long>()
    /**
     * The listen card and its online activity; with no activity the second is one that never runs.
     */
    val listenVipInfo = MutableLiveData<Pair<UserPermission, OnlineVipActivitiesBean>>()
    /**
     * This and showHomework are both driven by the same OFFLINE_MODE result, so they always change
     * together.
     */
    val showClassFeedback = MutableLiveData<Boolean>()
    val showHomework = MutableLiveData<Boolean>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        refreshNickName()
        studentId.value = userApi.getStudentId()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        val listenVip = PermissionType.LISTEN_VIP.id
        bindLifeCycle {
            // zip waits for both Singles. If either fails, the error is only printed and
            // listenVipInfo keeps its previous value. Only the first activity whose permissionId
            // matches the listen-VIP id is used.
            Single.zip(userApi.getUserPermission(listenVip), userApi.getOnlineVipActivities(),
                    BiFunction<UserPermission, List<OnlineVipActivitiesBean>, Pair<UserPermission, OnlineVipActivitiesBean>> { permission, activities ->
                        Pair(permission, activities.firstOrNull { it.permissionId == listenVip }
                                ?: OnlineVipActivitiesBean(0, listenVip, 0, 0, null))
                    })
                    .subscribe({ listenVipInfo.postValue(it) }, { it.printStackTrace() })
        }
        // Homework and class feedback belong to the school edition, the users with OFFLINE_MODE.
        bindLifeCycle {
            userApi.getUserPermission(PermissionType.OFFLINE_MODE.id)
                    .subscribe({
                        showHomework.postValue(it.isEnable)
                        showClassFeedback.postValue(it.isEnable)
                    }, { it.printStackTrace() })
        }
    }

    fun refreshNickName() {
        // Public, so the view can re-read the stored nickname later as well as in onCreate.
        nickName.value = userApi.getNickname()
    }

    fun loadAvatar(imageView: ImageView) {
        // The image view is passed to the user api, which fills it itself.
        userApi.setAvatar(imageView)
    }

    fun onWordBookClick() = navigate("/wordmodule_arouter/MyWordBookActivity")

    fun onStatisticalClick() = navigate("/wordmodule_arouter/StatisticsActivity")

    fun onExpandClick() {
        startActivity(Intent(getApplication(), PaymentExpandActivity::class.java))
    }

    fun onBeanClick() = navigate("/usermodule_arouter/RechargeActivity")

    fun onListenVipClick() = navigate("/usermodule_arouter/OpenPermissionWithMoneyActivity")

    fun onHomeworkClick() = navigate("/homeworkmodule_arouter/HomeworkRecordActivity")

    fun onClassFeedbackClick() {
        // Opens the same feedback page as the settings screen, with type=class added ahead of the
        // studentId.
        val info = userApi.getUserInfoForFeedback()
        (ARouter.getInstance().build("/webmodule_arouter/WebDispatcher").navigation() as WebDispatcher?)
                ?.dispatch(getApplication(), "${CommonUrl.h5BaseUrl}/feedback.html?type=class&studentId=${info.opt("studentId")}") { }
    }

    /**
     * navigation() is called without a context, so ARouter opens the page on its own.
     */
    private fun navigate(path: String) {
        ARouter.getInstance().build(path).navigation()
    }
}
