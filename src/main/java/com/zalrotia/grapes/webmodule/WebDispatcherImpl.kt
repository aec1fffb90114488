/*
 * Serves WebDispatcher through ARouter at the path given on the class. dispatch and openUrl do the
 * same thing: each starts WebActivity with the url and a Messenger. The Messenger's main-thread
 * handler passes the page's string result to callback.
 */
package com.zalrotia.grapes.webmodule

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.webmodule._apis_.WebDispatcher
import com.zalrotia.grapes.webmodule.ui.WebActivity

@Route(path = "/webmodule_arouter/WebDispatcher")
class WebDispatcherImpl : WebDispatcher {

    override fun init(context: Context?) {}

    override fun dispatch(application: Application, url: String, callback: (String) -> Unit) {
        openUrl(application, url, callback)
    }

    override fun openUrl(application: Application, url: String, callback: (String) -> Unit) {
        // The page's result comes back on the main thread under the key "str"
        val messenger = Messenger(Handler(Looper.getMainLooper()) { msg ->
            msg.data?.getString("str")?.let(callback)
            // Returning true marks the message handled. A message without a "str" entry is dropped
            // without calling callback.
            true
        })
        // NEW_TASK is needed because the activity is started from the Application context, not
        // from an Activity.
        application.startActivity(Intent(application, WebActivity::class.java)
            .putExtra(WebActivity.KEY_URL, url)
            .putExtra(WebActivity.KEY_MESSENGER, messenger)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
