/*
 * Base screen that obtains a view model typed by the subclass's type argument and turns the view
 * model's observable signals into UI actions. On creation it subscribes to the view model's toast,
 * loading, confirm, finish and start-for-result streams, so each posted value shows or hides a
 * dialog, finishes the activity, sets a result or launches another screen. Loading and confirm
 * dialogs are kept in fields so later calls can update or dismiss them. In onDestroy the collected
 * subscriptions are disposed and both dialogs are dismissed.
 */
package com.zalrotia.grapes.mvvmmodule.mvvm.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.zalrotia.grapes.mvvmmodule.mvvm.injection.activity.BaseLayoutActivity
import com.trello.rxlifecycle2.LifecycleTransformer
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.zalrotia.grapes.widgets.view.LoadingDialog

import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.reflect.ParameterizedType

import javax.inject.Inject

abstract class BaseActivity<T : BaseViewModel> : BaseLayoutActivity() {

    private var loadingDialog: LoadingDialog? = null
    private var confirmDialog: ConfirmDialog? = null

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    protected val disposables: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Resolved lazily on first access, which onCreate triggers through observeViewModel, so
     * factory must be injected before that point. The class comes from the first type argument of
     * the direct superclass, so a subclass should extend BaseActivity with a concrete view model
     * type directly. The view model is added as a lifecycle observer and given the same lifecycle.
     */
    val vm:T by lazy {
        val vm = ViewModelProviders.of(this, factory)
            .get((javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>)
        lifecycle.addObserver(vm)
        vm.lifecycle = lifecycle
        vm
    }

    val viewModel: T
        get() = vm

    private val lifecycleProvider by lazy { AndroidLifecycle.createLifecycleProvider(this) }

    fun <R> bindToLifecycle(): LifecycleTransformer<R> = lifecycleProvider.bindToLifecycle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeViewModel()
    }

    override fun attachBaseContext(newBase: Context?) {
        val context = com.mikepenz.iconics.context.IconicsContextWrapper.wrap(newBase)
        super.attachBaseContext(context)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without an intent stop here, so the view model only
        // receives RESULT_OK with non-null data.
        data ?: return
        if (Activity.RESULT_OK != resultCode) return
        vm.onActivityResult(requestCode, data)
    }


    private fun observeViewModel() {

        vm.toast.observe(this, Observer { it?.apply { toast(this) } })

        vm.loading.observe(this, Observer {
            // A null value dismisses the loading dialog, and a non-null message shows it or
            // updates its text.
            it ?: cancelLoading()
            it?.apply { showLoading(it) }
        })

        vm.showConfirm.observe(this, Observer {
            // A builder shows a new confirm dialog, and null hides the current one.
            it?.apply { showConfirmDialog(this) } ?: hideConfirmDialog()
        })

        vm.finishActivity.observe(this, Observer { it?.apply { if (this) finish() } })
        vm.finishActivityResult.observe(this, Observer { it?.apply { setResult(Activity.RESULT_OK, this) } })
        // The pair's first element is used as the request code and its second as the intent.
        vm.startActivityForResult.observe(this, Observer { it?.apply { startActivityForResult(second, first) } })
    }


    protected fun bindLifeCycle(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected fun bindLifeCycle(disposable: () -> Disposable) {
        disposables.add(disposable())
    }

    /**
     * 显示加载提示对话框消息
     *
     * @param message 加载提示
     */
    protected fun showLoading(message: CharSequence) {
        // Copied to a local so the null check smart-casts. An existing dialog is reused: its
        // message is replaced, and it is shown again only if hidden.
        val loadingDialog = this.loadingDialog
        if (loadingDialog == null) {
            this.loadingDialog = LoadingDialog(this, message)
            this.loadingDialog?.show()
        } else if (loadingDialog.isShowing) {
            loadingDialog.setMessage(message)
        } else {
            loadingDialog.setMessage(message)
            loadingDialog.show()
        }
    }

    /**
     * 显示确认对话框
     *
     * @param builder 确认对话框构造者
     */
    protected fun showConfirmDialog(builder: ConfirmDialog.Builder ) {
        // Each call builds a new dialog and overwrites the reference, so hideConfirmDialog can
        // only reach the latest one.
        this.confirmDialog = builder.build(this)
        this.confirmDialog?.show()
    }

    /**
     * 隐藏确认对话框
     */
    protected fun hideConfirmDialog() {
        if (this.confirmDialog == null) return
        if (this.confirmDialog?.isShowing == true) this.confirmDialog?.dismiss()
    }

    open fun hideLoading() = cancelLoading()

    /**
     * 取消加载对话框
     */
    protected fun cancelLoading() {
        if (this.loadingDialog == null) return
        if (this.loadingDialog?.isShowing == true) this.loadingDialog?.dismiss()
    }


    override fun onBackPressed() {
        val loadingDialog = this.loadingDialog

        // Back first dismisses a visible loading dialog, and only a press with no loading dialog
        // showing reaches the default handling.
        if (loadingDialog != null && loadingDialog.isShowing) {
            cancelLoading()
        } else {
            super.onBackPressed()
        }
    }

    fun <T> loading(): ObservableTransformer<T, T> = vm.loadingTransformer<T>()

    fun vm(): T = vm

    /**
     * 只要在异步任务中开始，就显示加载进度条
     */
    fun <T> loading(msg: String): ObservableTransformer<T, T> = vm.errorToastTransformer<T>(msg)

    fun <T> singleLoading(): SingleTransformer<T, T> = vm.singleLoadingTransformer<T>()

    /**
     * 只要在异步任务中开始，就显示加载进度条
     */
    fun <T> singleLoading(msg: String): SingleTransformer<T, T> = vm.singleErrorToastTransformer<T>(msg)

    /**
     * 显示气泡提示
     *
     * @param charSequence 气泡提示消息
     */
    fun toast(charSequence: CharSequence) {
        Toast.makeText(applicationContext, charSequence, Toast.LENGTH_SHORT).show();
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposes everything added through bindLifeCycle, and a disposed CompositeDisposable
        // immediately disposes anything added to it afterwards.
        disposables.dispose()
        cancelLoading()
        hideConfirmDialog()
    }
}
