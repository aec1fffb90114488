/*
 * Drives the home screen. Each resume refreshes the learned-word and study-day counts, asks for
 * the offline-mode permission and binds the offline package downloads. When the permission is
 * enabled, homework is fetched from the network. Otherwise, or when the fetch fails, a null
 * homework is posted and the word-state stream is observed instead. Between start and stop,
 * network changes either retry the permission request or post connectivity to networkLiveData.
 * Download callbacks update a task map keyed by Int, and OfflineHelper derives the downloadState
 * triple from that map.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.fragment

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.zalrotia.grapes.homemodule.R
import com.zalrotia.grapes.homemodule.bean.DownloadTaskWrapper
import com.zalrotia.grapes.homemodule.bean.HomeWordStateBean
import com.zalrotia.grapes.homemodule.mvvm.model.HomeFragmentModel
import com.zalrotia.grapes.homemodule.bean.OfflinePackageDownloadRepository
import com.zalrotia.grapes.homemodule.util.OfflineHelper
import com.zalrotia.grapes.homeworkmodule._apis_.HomePageHomeworkData
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.netcp._apis_.connect.NetworkChangeListener
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.usermodule._apis_.permission.UserPermission
import com.zalrotia.grapes.widgets.callback.DialogActionWrapper
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.DownloadTask
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class HomeFragmentVM @Inject constructor(
        application: Application,
        private val netStatusHelper: NetStatusHelper,
        private val model: HomeFragmentModel,
        private val offlinePackageDownloadRepository: OfflinePackageDownloadRepository,
        private val userApi: UserApi,
        private val syncApi: SyncApi
) : BaseViewModel(application, netStatusHelper), NetworkChangeListener {
    val allLearnedCountLiveData = MutableLiveData<Int>()
    val hasStudyDaysLiveData = MutableLiveData<Long>()
    val homeStateLiveData = MutableLiveData<HomeWordStateBean>()
    val homeworkLiveData = MutableLiveData<HomePageHomeworkData>()
    val networkLiveData = MutableLiveData<Boolean>()
    /**
     * True only for the first subscribeDownloads call; every later bind passes false.
     */
    private var autoUpdate: Boolean = true
    private var permission: UserPermission? = null
    /**
     * Blocks a second permission request while one is in flight, for example when resume and a
     * network change both call loadOfflinePermission; doFinally clears it.
     */
    private var permissionLoading: Boolean = false

    /**
     * Filled only by OfflineHelper from download callbacks; whether it is empty decides if the
     * download button starts downloads or cancels them.
     */
    private val downloadTasksWrapperMap: MutableMap<Int, DownloadTaskWrapper> by lazy {
        mutableMapOf<Int, DownloadTaskWrapper>()
    }
    /**
     * Posted by OfflineHelper.updateDownloadUi from the task map after every callback.
     */
    val downloadState by lazy {
        MutableLiveData<Triple<StatusUtil.Status, Int, String>>()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        observeCounts()
        loadOfflinePermission()
        subscribeDownloads(false)
    }

    /**
     * Synchronized so the repository call and the autoUpdate reset cannot interleave between
     * callers on this instance.
     */
    @Synchronized
    private fun subscribeDownloads(isJustUpdate: Boolean) {
        offlinePackageDownloadRepository.startOrBindDownloadTasks(isJustUpdate, autoUpdate, object : OfflinePackageDownloadRepository.DownloadCallback {
            override fun updateState(task: DownloadTask, state: StatusUtil.Status, soFarBytes: Long, totalBytes: Long) {
                OfflineHelper.updateDownloadTasksMap(downloadTasksWrapperMap, task, state, soFarBytes, totalBytes)
                OfflineHelper.updateDownloadUi(downloadTasksWrapperMap, downloadState)
            }
        }).subscribe({ }, { it.printStackTrace() }).addTo(disposables)
        // Reset after the first bind, so later resumes bind without auto-updating.
        autoUpdate = false
    }

    fun onOfflineDownloadClicked() {
        // An empty map means no task has reported yet, so the user is asked to start; otherwise
        // every known task is cancelled.
        if (downloadTasksWrapperMap.isEmpty()) {
            showConfirm(ConfirmDialog.Builder()
                    .withTitle(getApplication<Application>().getString(R.string.normal_text_hint))
                    .withDesc(getApplication<Application>().getString(R.string.home_offline_confirm_msg))
                    .withConfirmTxt(getApplication<Application>().getString(R.string.normal_text_ok))
                    .withCancelTxt(getApplication<Application>().getString(R.string.normal_text_cancel))
                    .withCallback(DialogActionWrapper({
                        // Downloads start only on Wi-Fi; on any other connection a toast warns
                        // about heavy data use and nothing starts.
                        if (netStatusHelper.isWifi()) {
                            subscribeDownloads(true)
                        } else {
                            showToast("离线包需要耗费较大流量，请确保 WIFI 连接正常")
                        }
                    })))
        } else {
            downloadTasksWrapperMap.values.forEach {
                it.task.cancel()
            }
        }
    }

    fun onSyncClicked() {
        showConfirm(ConfirmDialog.Builder()
                .withTitle(getApplication<Application>().getString(R.string.normal_text_hint))
                .withDesc(getApplication<Application>().getString(R.string.home_sync))
                .withConfirmTxt("同步")
                .withCancelTxt("取消")
                .withCallback(DialogActionWrapper({
                    // Errors from the sync are only printed.
                    syncApi
                            .sync(3)
                            .subscribe({ }, { it.printStackTrace() })
                })))
    }

    /**
     * Runs on every resume, and each run binds a fresh pair of subscriptions through
     * bindLifeCycle.
     */
    fun observeCounts() {
        bindLifeCycle {
            model.getAllLearnWordCount().subscribe {
                allLearnedCountLiveData.postValue(it)
            }
        }
        bindLifeCycle {
            model.getHasStudyDays().subscribe {
                hasStudyDaysLiveData.postValue(it)
            }
        }
    }

    private fun observeWordState() {
        bindLifeCycle {
            model.getWordState().subscribe {
                homeStateLiveData.postValue(it)
            }
        }
    }

    private fun loadHomework() {
        // Copied to a local so that one value is checked; a null permission, as after a failed
        // request, counts as disabled.
        val permission = this.permission
        if (permission?.isEnable == true) {
            bindLifeCycle {
                model
                        .getHomeworkFromNet()
                        .subscribe({ homeworkBean ->
                            if (homeworkBean.homework == null) {
                                // 作业不存在 获取学习的状态
                                observeWordState()
                            }
                            homeworkLiveData.postValue(homeworkBean)
                        }, {
                            // A failed fetch is handled the same way as a disabled permission.
                            showNoHomework()
                            it.printStackTrace()
                        })
            }
        } else {
            showNoHomework()
        }
    }

    private fun showNoHomework() {
        // A null value tells observers that there is no homework to show.
        homeworkLiveData.postValue(null)
        observeWordState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun registerNetChangeListener() {
        netStatusHelper.addListener(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun unRegisterNetChangeListener() {
        netStatusHelper.removeListener(this)
    }


    override fun onNetworkChanged() {
        // If the permission is still unknown and the network is up, the request is retried and
        // nothing is posted yet.
        if (permission == null && netStatusHelper.isNetworkAvailable()) {
            loadOfflinePermission()
        } else if (permission?.isEnable == true) {
            // With offline mode enabled, observers see the real availability, for example false
            // when the network drops.
            networkLiveData.postValue(netStatusHelper.isNetworkAvailable())
        } else {
            // Without offline mode, false is never posted here; a false left from earlier is only
            // switched back to true.
            if (networkLiveData.value == false) {
                networkLiveData.postValue(true)
            }
        }
    }

    private fun loadOfflinePermission() {
        if (permissionLoading) return
        permissionLoading = true
        bindLifeCycle {
            userApi.getUserPermission(PermissionType.OFFLINE_MODE.permissionId)
                    .doFinally {
                        permissionLoading = false
                    }.subscribe({
                        permission = it
                        // The permission is now set, so this skips the retry branch and only
                        // updates networkLiveData.
                        onNetworkChanged()
                        loadHomework()
                    }, {
                        it.printStackTrace()
                        // Homework still loads on failure; with permission unchanged, this posts
                        // no homework unless an earlier request enabled it.
                        loadHomework()
                    })
        }
    }
}
