/*
 * Base class for word-process fragments: it passes a word id to the view model and reloads it when
 * needed. Callers use setData, which applies the data at once if the lifecycle has reached CREATED
 * and otherwise defers it to the main thread through an Rx chain. initData updates the view model
 * and then calls the onWordChanged and onFocus hooks that subclasses override. onHiddenChanged
 * calls onFocus again whenever the fragment is shown.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.media.MediaPlayer
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseFragment
import com.zalrotia.grapes.wordmodule.bean.ProcessExtraBean
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.BaseProcessFragmentVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import android.os.Bundle

abstract class BaseProcessFragment<T : BaseProcessFragmentVM> : BaseFragment<T>() {
    @Inject
    lateinit var mediaPlayer: MediaPlayer
    /**
     * Last word id applied. It starts at 0, so the first setData with any other id triggers a
     * load.
     */
    private var wordId: Long = 0
    /**
     * Monitor that onActivityCreated notifies; setData also emits it as the value of the deferred
     * Rx chain.
     */
    private val lock = Any()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Wakes up anyone waiting on the lock once the fragment's view is ready.
        synchronized(lock) {
            (lock as Object).notify()
        }
    }

    @Synchronized
    fun setData(wordId: Long) {
        setData(wordId, null)
    }

    @Synchronized
    fun setData(wordId: Long, resultCallback: MutableLiveData<ProcessResult>?) {
        setData(wordId, resultCallback, null)
    }

    @Synchronized
    fun setData(wordId: Long, resultCallback: MutableLiveData<ProcessResult>?, extra: ProcessExtraBean?, background: Boolean = false) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            initData(wordId, resultCallback, extra, background)
        } else {
            // Before CREATED the call is deferred: the emitted value is ignored, initData runs on
            // the main thread after LoadingTransformer, and errors are only logged.
            Observable.just(lock).compose(RxUtils.LoadingTransformer.create())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        initData(wordId, resultCallback, extra, background)
                    }, {
                        Logger.errorWithStackTrace(it)
                    })
        }
    }

    private fun initData(wordId: Long, resultCallback: MutableLiveData<ProcessResult>?, extra: ProcessExtraBean?, background: Boolean) {
        // The callback is replaced on every call, even when no reload follows.
        vm.setResultCallback(resultCallback)
        // Reload only for a new id or when the result has left INIT. For example, calling
        // setData(5) twice while the result is still INIT only replaces the callback the second
        // time.
        if (this.wordId != wordId || vm.processResult != ProcessResult.INIT) {
            this.wordId = wordId
            onWordChanged()
            vm.setWordInfo(wordId, extra)
            if (!background) {
                onFocus()
            }
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The view model gets the inverted hidden flag, and focus runs again only when the
        // fragment is shown.
        vm.onFragmentVisibleChanged(!hidden)
        if (!hidden) {
            onFocus()
        }
    }

    protected open fun onWordChanged() {

    }

    protected open fun onFocus() {
    }
}
