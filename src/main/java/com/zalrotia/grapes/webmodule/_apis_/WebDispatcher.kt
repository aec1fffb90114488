package com.zalrotia.grapes.webmodule._apis_

import android.app.Application
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Opens a url in the in-app web page; reached through ARouter at /webmodule_arouter/WebDispatcher.
 * The callback gets the uri of a page command that reports a result (recharge, school).
 */
interface WebDispatcher : IProvider {
    fun dispatch(application: Application, url: String, callback: (String) -> Unit)

    fun openUrl(application: Application, url: String, callback: (String) -> Unit)
}
