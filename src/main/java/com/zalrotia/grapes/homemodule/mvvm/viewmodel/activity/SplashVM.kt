/*
 * Runs the splash start-up work, then opens either the requested screen or the home dispatcher.
 * toStart resets the start time and builds one Rx chain. The new-day cleanup runs on the io
 * scheduler once a DaoSession is emitted, then the study alarm check runs, then sync runs if the
 * user is logged in. Each emitted value also starts background job setup and a permission request.
 * The result is held back so a normal launch lasts at least two seconds. Success and error both
 * end in toNext, which posts finishActivity, and every subscription goes into one
 * CompositeDisposable that onDestroy clears.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import com.alibaba.android.arouter.launcher.ARouter
import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.zalrotia.grapes.common.rx.RxUtils as TransformerUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp._apis_.UserPreference
import com.zalrotia.grapes.homemodule._apis_.HomeDispatcher
import com.zalrotia.grapes.homemodule.repository.HomeRepository
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.usermodule._apis_.permission.PermissionType
import com.zalrotia.grapes.wordmodule._apis_.arouter.WordJobCreator
import com.zalrotia.grapes.wordmodule.api2.StudyAlarmApi
import com.zalrotia.grapes.wordmodule.api2.StudyTaskManagerApi
import com.zalrotia.grapes.wordmodule.arouter.WordJobCreatorImpl
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.concurrent.thread

/**
 * The splash screen's view model: one start-up chain (new day, alarm, sync, jobs, permission),
 * then on to the target screen or the home dispatcher.
 */
class SplashVM @Inject constructor(
    application: Application,
    val daoSession: Observable<DaoSession>,
    private val homeRepository: HomeRepository,
    private val studyAlarmApi: StudyAlarmApi,
    private val studyTaskManagerApi: StudyTaskManagerApi,
    private val gradeApi: GradeApi,
    private val userApi: UserApi,
    private val syncApi: SyncApi
) : AndroidViewModel(application), LifecycleObserver {
    lateinit var lifecycle: Lifecycle

    // The launch target ("search", "wordbook", "statistics"), handed over by SplashActivity.
    var targetClass: String? = null

    /**
     * Field-injected and read only in toHomeActivity, so it must be set before the chain reaches
     * toNext, or the lateinit access throws.
     */
    @Inject
    lateinit var userPreference: UserPreference


    /**
     * Reset by toStart and used as the base for the minimum splash time.
     */
    private var startTime: Long = System.currentTimeMillis()

    /**
     * Minimum splash time in milliseconds for a normal launch.
     */
    private val loadingDuration = 2 * 1000

    private val disposables: CompositeDisposable = CompositeDisposable()

    //toast消息
    internal val toast = MutableLiveData<CharSequence>()

    //loading消息
    internal val loading = MutableLiveData<CharSequence>()

    //结束页面
    internal val finishActivity = MutableLiveData<Boolean>()

    /**
     * Computed once, on first read, so changing targetClass afterwards has no effect. A null,
     * blank or literal "null" target all count as a normal launch.
     */
    private val normalLaunchLazy by lazy {
        targetClass == null || targetClass == "null" || targetClass.isNullOrBlank()
    }

    fun toStart() {
        startTime = System.currentTimeMillis()
        initialize()
        // Called after the chain is subscribed, and independent of it.
        gradeApi.refreshGrade()
    }

    private fun initialize() {
        // Each step starts only after the previous one emits. An error anywhere skips the rest and
        // goes to the error handler, which still calls toNext, so a failed start-up never leaves
        // the splash screen stuck.
        checkOnNewDay().flatMap { setUpStudyAlarm() }
            .flatMap { sync() }
            .doOnNext { initAndroidJob() }
            .doOnNext { getUserPermission() }
            .observeOn(AndroidSchedulers.mainThread())
            .delay {
                // The wait is computed when the value arrives, so time already spent in the chain
                // counts toward the two seconds.
                Observable.timer(getLeftIdleTime(), TimeUnit.MILLISECONDS)
            }
            .subscribe({
                toNext()
            }, {
                toNext()
            })
            .addTo(disposables)


    }

    private fun getLeftIdleTime(): Long {
        if (!normalLaunch) {
            return 0
        }
        // Example: if the chain finishes 1500 ms after startTime, the wait is 2000 − 1500 = 500
        // ms. If it finishes at 2500 ms, the result is negative and 0 is returned.
        val delay = loadingDuration - System.currentTimeMillis() + startTime
        return if (delay > 0) {
            delay
        } else {
            0
        }
    }

    //初始新的一天，做一些刷新的工作
    private fun checkOnNewDay(): Observable<Boolean> {
        val ob =
            daoSession.subscribeOn(Schedulers.io())
                .flatMap {
                    // Runs for each DaoSession emitted, and its result becomes the chain's value.
                    studyTaskManagerApi.deleteWordOnNewDay()
                }
                .observeOn(AndroidSchedulers.mainThread())
        return ob
    }

    private fun sync(): Observable<Boolean> {
        val ob: Observable<Boolean>
        if (userApi.isLogin()) {
            ob =
                syncApi
                    .sync(5)
        } else {
            // A logged-out user skips sync, but one value is still emitted so the chain continues.
            ob = Observable.just(true)
        }
        return ob
    }

    private fun setUpStudyAlarm(): Observable<Boolean> {
        return Observable.just(true)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Runs on the main thread because of the observeOn before it.
                studyAlarmApi.alarmCheckStudy(getApplication())
            }
    }

    private fun toNext() {
        // A target is followed only for a logged-in user. A logged-out user goes home instead. An
        // unknown target opens nothing but still finishes the screen.
        if (!normalLaunch && userApi.isLogin()) {
            when (targetClass) {
                "search" -> {
                    ARouter.getInstance().build("/wordmodule_arouter/SearchWordActivity").navigation()
                }
                "wordbook" -> {
                    ARouter.getInstance().build("/wordmodule_arouter/MyWordBookActivity").navigation()
                }
                "statistics" -> {
                    ARouter.getInstance().build("/wordmodule_arouter/StatisticsActivity").navigation()
                }
            }

        } else {
            toHomeActivity()
        }
        // Posted on every path, including after a failed chain.
        finishActivity()
    }

    private fun toHomeActivity() {
        // navigation() returns the object registered for the route, or null if it cannot be
        // resolved. The preference is handed over only when an object comes back.
        val homeDispatcher = ARouter.getInstance()
            .build("/homemodule_arouter/HomeDispatcher")
            .navigation()

        if (homeDispatcher != null) {
            (homeDispatcher as HomeDispatcher).setUserPreference(userPreference)
        }
    }

    private val normalLaunch: Boolean
        get() {
            return normalLaunchLazy
        }

    private fun <T> loading(msg: String): ObservableTransformer<T, T> {
        return TransformerUtil.beforeAndAfter(
            {
                showLoading(msg)
            },
            {
                hideLoading()
            })
    }

    private fun finishActivity() {
        // postValue is used so these LiveData updates are safe to call from any thread.
        finishActivity.postValue(true)
    }

    private fun toast(charSequence: CharSequence) {
        toast.postValue(charSequence)
    }

    private fun showLoading(charSequence: CharSequence) {
        loading.postValue(charSequence)
    }

    private fun hideLoading() {
        // Posting null is the signal to hide the loading indicator.
        loading.postValue(null)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Clearing cancels a pending delay, so toNext cannot fire after the screen is destroyed.
        disposables.clear()
    }

    private fun initAndroidJob() {
        // Creating the JobManager and scheduling are done on a new thread, off whichever thread
        // delivered the sync result.
        thread {
            JobManager.create(getApplication()).addJobCreator(
                ARouter.getInstance()
                    .navigation(WordJobCreator::class.java)
                    .getJobCreator()
            )
            // The upload of finished homework: one pending request (each start replaces it), run on a network.
            JobRequest.Builder(WordJobCreatorImpl.TAG_HOMEWORK)
                .setExecutionWindow(1L, TimeUnit.HOURS.toMillis(1))
                .setRequiredNetworkType(JobRequest.NetworkType.CONNECTED)
                .setUpdateCurrent(true)
                .build()
                .schedule()
        }
    }

    private fun getUserPermission() {
        if (userApi.isLogin())
            // The result is ignored and errors are only printed. The disposable is added so
            // onDestroy clears it.
            userApi.getUserPermission(PermissionType.OFFLINE_MODE.key)
                .subscribe(
                    { },
                    { it.printStackTrace() }
                )
                .addTo(disposables)
    }

}
