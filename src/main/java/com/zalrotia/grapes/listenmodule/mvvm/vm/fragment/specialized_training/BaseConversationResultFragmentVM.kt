/*
 * Base view model for result pages that lets the user report an error in the current article and
 * controls audio playback across the page lifecycle. Subclasses supply the article id through
 * getReportErrorArticleId. reportError sends that id with the user token through commonService on
 * the IO scheduler and shows a toast for each outcome. Pausing the page pauses the player, and
 * only the destroy event stops it.
 */
package com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.OnLifecycleEvent
import com.google.android.exoplayer2.ExoPlayer
import com.zalrotia.grapes.filecp.storage.ListenFileManager
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.api.CommonService
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 专项模块结果页ViewModel抽象基类
 */
abstract class BaseConversationResultFragmentVM(
        application: Application,
        netStatusHelper: NetStatusHelper,
        private val listenFileManager:ListenFileManager,
        private val commonService:CommonService,
        private val userApi:UserApi
) : BaseConversationFragmentVM(application,netStatusHelper,listenFileManager) {

    /**
     * A null result makes reportError show a failure toast without any request; the id is read
     * twice there, so it must not turn null between the check and the !! call.
     */
    abstract fun getReportErrorArticleId():Long?

    /**
     * 提交报错
     */
    fun reportError(){
        if(getReportErrorArticleId()!=null)
            bindLifeCycle {
                commonService.submitListenError(userApi.getToken(),getReportErrorArticleId()!!)
                        .subscribeOn(Schedulers.io())
                        .subscribe(Consumer {
                            // On failure, the server's message is shown only when it is non-empty;
                            // otherwise the generic network-error string is used.
                            if(it.success){
                                showToast(getApplication<Application>().getString(R.string.report_error_success))
                            }else{
                                if(it!=null&&it.message!=null&&it.message.isNotEmpty()){
                                    showToast(it?.message)
                                }else{
                                    showToast(getApplication<Application>().getString(R.string.net_bad))
                                }

                            }
                        }, Consumer {
                            // Stream errors, such as a failed request, are logged and shown as a
                            // network error.
                            it.printStackTrace()
                            showToast(getApplication<Application>().getString(R.string.net_bad))
                        })
            }
        else
            showToast("报错失败")
    }


    /**
     * 页面暂停，视为暂停，暂停音频
     */
    override fun onPause(){
        // Pausing only clears playWhenReady, so the player keeps its media and can resume;
        // stopping is left to the destroy event.
        exoPlayer?.playWhenReady = false
    }

    /**
     * 真正的页面销毁时机，彻底停止音频
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestory(){
        exoPlayer?.stop()
    }
}
