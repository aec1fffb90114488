/*
 * Settings screen state. onCreate copies the stored preferences into LiveData fields that the
 * layout binds. Each switch method first writes its value to userApi, LogSwitch or the alarm api,
 * then updates its LiveData, so the view shows what was stored. Sync, cache clearing and the
 * word-mode change run as Rx chains under bindLifeCycle, and the first two show the loading
 * indicator and a toast.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.homemodule.BuildConfig
import com.zalrotia.grapes.homemodule.mvvm.ui.activitys.AboutActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.netcp._apis_.service.NetService
import com.zalrotia.grapes.usermodule._apis_.SyncTrigger
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.usermodule.mvvm.ui.OpenPermissionActivity
import com.zalrotia.grapes.webmodule._apis_.WebDispatcher
import com.zalrotia.grapes.wordmodule.api2.StudyAlarmApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SettingActivityVM @Inject constructor(
        application: Application,
        netStatusHelper: NetStatusHelper,
        private val userPreference: UserPreference,
        private val fileManager: FileManager,
        private val netService: NetService,
        private val studyAlarmApi: StudyAlarmApi,
        private val userApi: UserApi,
        private val syncApi: SyncApi
) : BaseViewModel(application, netStatusHelper) {

    val isVoiceUs = MutableLiveData<Boolean>()
    val autoVoiceOn = MutableLiveData<Boolean>()
    val notifyOn = MutableLiveData<Boolean>()
    val versionName = MutableLiveData<String>()
    /**
     * Only ever set to false here, in onCreate and in openFeedback.
     */
    val hasNewFeedback = MutableLiveData<Boolean>()
    /**
     * -1 hides the log row, 0 shows it off and 1 on; it shows once dev mode is on.
     */
    val logState = MutableLiveData<Int>()
    /**
     * Holds the display text from wordModeName, not the pattern code.
     */
    val wordMode = MutableLiveData<String>()

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // These use setValue, so onCreate has to run on the main thread, where lifecycle callbacks
        // arrive.
        isVoiceUs.value = userApi.isDefaultPronunciationUs()
        autoVoiceOn.value = userApi.isAutoPronunciation()
        notifyOn.value = userApi.isOpenStudyNotify()
        versionName.value = "V" + BuildConfig.VERSION_NAME
        hasNewFeedback.value = false
        // The row starts shown as on (1) or hidden (-1); 0 only comes from switchLog(false). Once
        // logging is switched on, the row stays visible until the next onCreate re-reads
        // LogSwitch.
        logState.value = if (LogSwitch.isEnabled()) 1 else -1
        wordMode.value = wordModeName(userApi.getWordFirstLearnPattern())
    }

    fun syncTimeText(): String {
        val last = syncApi.getLastSyncTime()
        // A last sync time of zero or below gives one fixed text. A positive time gives a prefix
        // plus the time formatted to the minute.
        return if (last <= 0) "未同步" else "上次同步：" + DateTimeUtil.formatDateMinute(last)
    }

    fun switchVoice(isUs: Boolean) {
        userApi.setDefaultPronunciationUs(isUs)
        isVoiceUs.value = isUs
    }

    fun switchAutoVoice(on: Boolean) {
        userApi.setAutoPronunciation(on)
        autoVoiceOn.value = on
    }

    fun switchNotify(on: Boolean) {
        userApi.setOpenStudyNotify(on)
        // The preference is saved before the alarm is scheduled or cancelled. Both alarm calls
        // take the application context.
        if (on) studyAlarmApi.alarmCheckStudy(getApplication()) else studyAlarmApi.cancelAlarm(getApplication())
        notifyOn.value = on
    }

    fun sync() {
        // The sync only starts if checkNet lets the block run. A false result and an error show
        // the same toast text.
        checkNet {
            bindLifeCycle {
                syncApi.sync(SyncTrigger.MANUAL)
                        .compose(loading<Boolean>("同步中..."))
                        .subscribe({ toast(if (it) "同步成功" else "同步失败") }, { toast("同步失败") })
            }
        }
    }

    fun openAbout() {
        startActivity(Intent(getApplication(), AboutActivity::class.java))
    }

    fun clearCache() {
        bindLifeCycle {
            // The callable runs the deletion on io and returns true only so that one item is
            // emitted. observeOn then brings the toast and the end of loading onto the main
            // thread.
            Observable.fromCallable {
                netService.clearCache()
                // listFiles can return null, for example when the directory is missing, and the
                // safe call skips deletion then. Each child is deleted recursively, but the cache
                // directory itself is kept.
                fileManager.getCacheDir().listFiles()?.forEach { it.deleteRecursively() }
                true
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(loading<Boolean>())
                    .subscribe({ toast("缓存已清除") }, { it.printStackTrace() })
        }
    }

    fun switchLog(on: Boolean) {
        LogSwitch.setEnabled(on)
        // Switching off stores 0 rather than -1, so the row stays visible.
        logState.value = if (on) 1 else 0
    }

    /**
     * Changing the word mode is the paid CHANGE_PROCESS_MODE permission: with it the first-learn
     * pattern switches between the two modes, without it the permission screen opens.
     */
    fun openWordMode() {
        val permissionId = PermissionType.CHANGE_PROCESS_MODE.id
        bindLifeCycle {
            userApi.getUserPermission(permissionId)
                    .toObservable()
                    .flatMap {
                        // Without the permission, the permission screen opens with the id as an
                        // extra. An empty stream is returned, so the subscriber never changes
                        // wordMode.
                        if (!it.isEnable) {
                            startActivity(Intent(getApplication(), OpenPermissionActivity::class.java).putExtra("PERMISSION", permissionId))
                            Observable.empty<Int>()
                        } else {
                            // The mode toggles: a current 12 gives 10. Any other stored value,
                            // including 10, gives 12.
                            val next = if (userApi.getWordFirstLearnPattern() == WORD_MODE_CHOICE) WORD_MODE_CARD else WORD_MODE_CHOICE
                            // filter drops a false save result, so the label changes only when the
                            // save succeeds. map then replaces the boolean with the new pattern
                            // code.
                            userApi.setWordFirstLearnPattern(next).filter { ok -> ok }.map { next }
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ wordMode.value = wordModeName(it) }, { it.printStackTrace() })
        }
    }

    /**
     * The feedback page of the app's web pages, told who writes.
     */
    fun openFeedback() {
        // The badge is cleared before the page opens.
        hasNewFeedback.value = false
        // The studentId taken from this info is put into the feedback URL's query. If the router
        // yields no WebDispatcher, the safe call does nothing and no page opens.
        val info = userApi.getUserInfoForFeedback()
        (ARouter.getInstance().build("/webmodule_arouter/WebDispatcher").navigation() as WebDispatcher?)
                ?.dispatch(getApplication(), "${CommonUrl.h5BaseUrl}/feedback.html?studentId=${info.opt("studentId")}") { }
    }

    /**
     * The first-learn modes: 10 shows the word card, 12 asks for the meaning among options.
     */
    private fun wordModeName(pattern: Int) = if (pattern == WORD_MODE_CHOICE) "选择模式" else "卡片模式"

    /**
     * These are the pattern codes compared with getWordFirstLearnPattern. An unknown stored code
     * is labelled card mode by wordModeName, but openWordMode switches it to choice.
     */
    private companion object {
        const val WORD_MODE_CARD = 10
        const val WORD_MODE_CHOICE = 12
    }
}
