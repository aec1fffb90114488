/*
 * A base Android view model that turns screen actions into LiveData posts for an observing screen:
 * toasts, loading text, confirm dialogs, and finishing or starting activities. It also checks
 * network status through a NetStatusHelper and ties Rx subscriptions to its own lifetime. Once
 * added as an observer of a Lifecycle, it registers as a network listener on resume, and on pause
 * it unregisters and may hide a confirm dialog. onCleared disposes every added subscription, and
 * releases the helper only if the secondary constructor created it.
 */
package com.zalrotia.grapes.mvvmmodule.mvvm.vm

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.content.Intent
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.mvvmmodule.R
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.netcp._apis_.connect.NetworkAvailableListener
import com.zalrotia.grapes.netcp.connect.NetStatusHelperImpl
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseViewModel(application: Application, private val netStatusHelper: NetStatusHelper) :
    AndroidViewModel(application), LifecycleObserver, NetworkAvailableListener {

    /**
     * This body runs after the property initializers, so the false initializer on
     * ownsNetStatusHelper cannot overwrite the true set here. A helper passed to the primary
     * constructor is never released by this class.
     */
    constructor(application: Application) : this(application, NetStatusHelperImpl(application)) {
        ownsNetStatusHelper = true
    }

    // true for the helper that the constructor above made: it is this model's, and goes with it
    private var ownsNetStatusHelper = false

    /**
     * Once disposed when the view model is cleared, this CompositeDisposable disposes anything added
     * later right away, so bindLifeCycle after clearing cancels the work at once.
     */
    protected val disposables by lazy { CompositeDisposable() }

    /**
     * Nothing here assigns this field, so reading it before a caller sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lifecycle: Lifecycle

    /**
     * Each showConfirm call overwrites this flag, and checkDismissDialog reads it on pause.
     */
    private var dismissConfirmDialogOnPause = false


    override fun onNetworkAvailable() {}

    /**
     * For loading and showConfirm, a posted null means hide. postValue lets any thread post, with
     * delivery on the main thread.
     */
    internal val toast = MutableLiveData<CharSequence>()
    internal val loading = MutableLiveData<CharSequence>()
    internal val showConfirm = MutableLiveData<ConfirmDialog.Builder>()
    internal val finishActivity = MutableLiveData<Boolean>()

    /**
     * Observers receive a (requestCode, intent) pair.
     */
    internal val finishActivityResult = MutableLiveData<Intent>()
    internal val startActivityForResult = MutableLiveData<Pair<Int, Intent>>()

    /**
     * Lifecycle only calls these annotated methods after this object is added with addObserver.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun registerNetListener() {
        netStatusHelper.registerListener(this)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun unRegisterNetListener() {
        netStatusHelper.unregisterListener(this)
    }

    protected fun disposeDisposable() {
        disposables.dispose()
    }

    override fun onCleared() {
        super.onCleared()
        disposeDisposable()
        // The cast holds because the flag is only set by the constructor that built a
        // NetStatusHelperImpl.
        if (ownsNetStatusHelper) (netStatusHelper as NetStatusHelperImpl).release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun checkDismissDialog() {
        if (dismissConfirmDialogOnPause) {
            hideConfirm()
        }
    }

    protected fun finishActivity() {
        finishActivity.postValue(true)
    }

    protected fun finish() = finishActivity()

    protected fun finishActivity(intent: Intent) = finishActivityWithResult(intent)

    protected fun finishActivityWithResult(intent: Intent) {
        // The result intent is posted before the finish signal.
        finishActivityResult.postValue(intent)
        finishActivity.postValue(true)
    }

    protected fun startActivityForResult(requestCode:Int,intent: Intent) {
        startActivityForResult.postValue(Pair(requestCode,intent))
    }


    protected fun startActivity(intent: Intent) {
        // a negative request code means no result is expected
        startActivityForResult(-1,intent)
    }

    protected fun toast(charSequence: CharSequence) {
        toast.postValue(charSequence)
    }

    protected fun showToast(charSequence: CharSequence?) {
        charSequence?.let { toast(it) }
    }

    protected fun showMessage(charSequence: CharSequence) = toast(charSequence)

    protected fun showErrorToast(charSequence: CharSequence) = showLoading(charSequence)

    protected fun hideErrorToast() = hideLoading()

    protected fun showLoading(charSequence: CharSequence) {
        loading.postValue(charSequence)
    }

    /**
     * Only the latest call decides dismissal. For example, showConfirm(a, true) followed by
     * showConfirm(b) leaves dismissal off, so pausing keeps b showing.
     */
    protected fun showConfirm(builder: ConfirmDialog.Builder, dismissOnPause: Boolean = false) {
        showConfirm.postValue(builder)
        this.dismissConfirmDialogOnPause = dismissOnPause
    }

    /**
     * The cancelable setting is applied to the builder before it is posted.
     */
    protected fun showDialog(builder: ConfirmDialog.Builder, canceled: Boolean) = showConfirm(builder.withCancelable(canceled))

    protected fun hideConfirm() {
        showConfirm.postValue(null)
    }

    protected fun hideLoading() {
        loading.postValue(null)
    }

    /**
     * Exactly one of the two callbacks runs, chosen by the helper's current network check.
     */
    fun checkNet(netOk: () -> Unit, netBad: () -> Unit) {
        if (netStatusHelper.isNetworkAvailable()) {
            netOk()
        } else {
            netBad()
        }
    }

    /**
     * When the network is down, netOk is skipped and only the R.string.net_bad toast may appear.
     * Passing errorToast false makes that case silent.
     */
    fun checkNet(errorToast: Boolean = true, netOk: () -> Unit) {
        if (netStatusHelper.isNetworkAvailable()) {
            netOk()
        } else {
            if (errorToast) {
                val string = getApplication<Application>().getString(R.string.net_bad)
                toast(string)
            }

        }
    }

    /**
     * The show and hide callbacks are handed to RxUtils, and it decides when to call them in the
     * stream's life.
     */
    fun <T> loading(msg: String): ObservableTransformer<T, T> {
        return RxUtils.LoadingTransformer.transformer({ showLoading(msg) }, { hideLoading() })
    }

    fun <T> loading(): ObservableTransformer<T, T> {
        return RxUtils.LoadingTransformer.transformer({ showLoading("加载中，请稍候...") }, { hideLoading() })
    }


    /**
     * This is the Single counterpart of loading, with the same callbacks.
     */
    fun <T> singleLoading(msg: String): SingleTransformer<T, T> {
        return RxUtils.LoadingTransformer.singleTransformer({ showLoading(msg) }, { hideLoading() })
    }

    fun <T> singleLoading(): SingleTransformer<T, T> {
        return RxUtils.LoadingTransformer.singleTransformer({ showLoading("加载中，请稍候...") }, { hideLoading() })
    }

    fun <T> loadingTransformer(): ObservableTransformer<T, T> = loading()

    fun <T> errorToastTransformer(msg: String): ObservableTransformer<T, T> = loading(msg)

    fun <T> singleLoadingTransformer(): SingleTransformer<T, T> = singleLoading()

    fun <T> singleErrorToastTransformer(msg: String): SingleTransformer<T, T> = singleLoading(msg)

    fun addDisposable(disposable: () -> Disposable) = bindLifeCycle(disposable)

    fun addDisposable(disposable: Disposable) = bindLifeCycle(disposable)

    fun doByLifecycle(disposable: () -> Disposable) = bindLifeCycle(disposable)

    fun bindLifeCycle(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun bindLifeCycle(disposable: () -> Disposable) {
        // The lambda is invoked at once, so any subscription it makes starts now and is not
        // deferred.
        disposables.add(disposable.invoke())
    }


    /**
     * Strings resolve through the Application context, not through an Activity.
     */
    fun getString(resId:Int): String = getApplication<Application>().getString(resId)

    fun getStringRes(resId: Int): String = getString(resId)

    /**
     * The default does nothing, and subclasses override it to handle results.
     */
    open fun onActivityResult(requestCode: Int, data: Intent) {}
}
