/*
 * Backs an about screen: each time its lifecycle owner starts it publishes a fixed version label
 * through LiveData. It also offers actions a view can call: copy text to the system clipboard with
 * a confirming toast, open a web page through a dispatcher resolved by ARouter, and switch logging
 * on through LogSwitch.
 */
package com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.OnLifecycleEvent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.webmodule._apis_.WebDispatcher
import javax.inject.Inject

class AboutActivityVM @Inject constructor(application: Application, netStatusHelper: NetStatusHelper) :
    BaseViewModel(application, netStatusHelper) {
    var version = MutableLiveData<String>()
    /**
     * Resolved on the first copy only, and taken from the Application context rather than from any
     * activity.
     */
    private val clipboardManager by lazy { getApplication<Application>().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        version.value = "当前版本 V2.0.0"
    }

    fun copyToClipboard(string: String) {
        // The copied text serves as both the clip label and its content, and it replaces whatever
        // clip was there before.
        clipboardManager.primaryClip = ClipData.newPlainText(string, string)
        showToast("$string 已经复制到剪切板")
    }

    fun openTheOfficialWebsite() {
        // The cast is nullable, so a null navigation result skips the page instead of throwing.
        val dispatcher = ARouter.getInstance().build("/webmodule_arouter/WebDispatcher").navigation() as WebDispatcher?
        dispatcher?.dispatch(getApplication<Application>(), "http://www.official-site.example/") { }
    }

    fun turnOnDevMode() {
        LogSwitch.setEnabled(true)
    }
}
