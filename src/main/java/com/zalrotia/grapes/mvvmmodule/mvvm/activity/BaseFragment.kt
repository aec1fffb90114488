/*
 * Base Dagger fragment that creates its view model on first use, from the subclass's generic type
 * argument and the injected factory. It turns the view model's LiveData signals into UI actions:
 * toasts, a reusable loading dialog, a confirm dialog, starting activities for a result and
 * finishing the host activity. onCreate subscribes these observers, which is also the first access
 * to vm. RxJava subscriptions handed to bindLifeCycle go into one CompositeDisposable, which
 * onDestroy disposes before closing both dialogs.
 */
package com.zalrotia.grapes.mvvmmodule.mvvm.activity

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.zalrotia.grapes.widgets.view.LoadingDialog
import dagger.android.support.DaggerFragment
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.reflect.ParameterizedType
import javax.inject.Inject

/**
 * MVVM 基础 Fragment
 **/
abstract class BaseFragment<T : BaseViewModel> : DaggerFragment() {

    /**
     * Filled in by Dagger injection; it must be set before vm is first read, because
     * ViewModelInitializer passes it to ViewModelProviders.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Holds every subscription given to bindLifeCycle; once onDestroy disposes it, RxJava disposes
     * any later added subscription at once.
     */
    protected val disposables by lazy(CompositeDisposableFactory)
    /**
     * The first read happens in fetchData during onCreate, so the view model exists from then on.
     */
    val vm: T by lazy(ViewModelInitializer())

    val viewModel: T
        get() = vm

    protected val compositeDisposable: CompositeDisposable
        get() = disposables

    /**
     * The fragment's root view; throws when called before onCreateView or after onDestroyView.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView() or this was called before onCreateView().")

    // Dialog 加载对话框
    private var loadingDialog: LoadingDialog? = null

    // Dialog 对话框
    private var confirmDialog: ConfirmDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        fetchData()
    }

    private fun fetchData() {
        // Observers are tied to this fragment's lifecycle, so values arrive only while it is at
        // least started; a null toast value is ignored.
        vm.toast.observe(this, Observer { if (it != null) toast(it) })
        vm.loading.observe(this, Observer {
            when (it) {
                null -> {
                    cancelLoading()
                }
                else -> {
                    showLoading(it)
                }
            }
        })

        vm.showConfirm.observe(this, Observer {
            if (it != null) showConfirmDialog(it) else hideConfirmDialog()
        })

        vm.startActivityForResult.observe(this, Observer {
            if (it != null) {
                // The pair holds the request code first and the Intent second, matching
                // startActivityForResult(Intent, int).
                startActivityForResult(it.second, it.first)
            }
        })

        vm.finishActivity.observe(this, Observer {
            // Any non-null value finishes the host; a detached fragment has no activity, and
            // nothing happens.
            if (it != null) activity?.finish()
        })
    }

    protected fun bindLifeCycle(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * The lambda runs immediately; its result is stored, not the lambda.
     */
    protected fun bindLifeCycle(disposable: () -> Disposable) {
        disposables.add(disposable.invoke())
    }

    protected fun showLoading(message: CharSequence) {
        if (loadingDialog == null) {
            // One dialog is created and then reused; context!! throws if the fragment is not
            // attached.
            loadingDialog = LoadingDialog(context!!, message)
            loadingDialog?.show()
        } else {

            // A reused dialog only changes its text if it is already visible; otherwise it is
            // shown again with the new text.
            if (loadingDialog?.isShowing!!) {
                loadingDialog?.setMessage(message)
            } else {
                loadingDialog?.setMessage(message)
                loadingDialog?.show()
            }
        }
    }

    protected fun cancelLoading() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
        }
    }

    /**
     * 显示对话框
     *
     * @param builder 对话框建造者
     */
    protected fun showConfirmDialog(builder: ConfirmDialog.Builder) {
        if (context != null) {
            // Each call builds a fresh dialog, and only the latest is kept for hideConfirmDialog.
            confirmDialog = builder.build(context!!)
            confirmDialog?.show()
        }
    }

    /**
     * 隐藏对话框
     */
    protected fun hideConfirmDialog() {
        if (context != null && confirmDialog != null && confirmDialog!!.isShowing) {
            confirmDialog?.dismiss()
        }
    }

    /**
     * 显示 Toast
     *
     * @param charSequence 提示内容
     */
    fun toast(charSequence: CharSequence) {
        Toast.makeText(context?.applicationContext, charSequence, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        cancelLoading()
        hideConfirmDialog()
    }

    private inner class ViewModelInitializer : () -> T {

        /**
         * The concrete class must directly extend a generic base with a concrete view model class
         * as its first type argument; for example, class A : BaseFragment<LoginVm>() resolves
         * LoginVm. If a non-generic intermediate class sits in between, the cast throws.
         */
        override fun invoke(): T {
            // ViewModel 类型取自子类的泛型参数
            val viewModel = ViewModelProviders.of(this@BaseFragment, factory).get(
                (this@BaseFragment.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments.first() as Class<T>
            )
            // The view model receives this fragment's lifecycle events and also keeps the
            // Lifecycle itself.
            lifecycle.addObserver(viewModel)
            viewModel.lifecycle = lifecycle
            return viewModel
        }
    }

    private object CompositeDisposableFactory : () -> CompositeDisposable {
        override fun invoke(): CompositeDisposable = CompositeDisposable()
    }

}
