/*
 * Receives system broadcasts and passes connectivity changes on to the injected NetStatusHelper,
 * which handles the actual status logic.
 */
package com.zalrotia.grapes.netcp.connect

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.zalrotia.grapes.common.annotation.ReceiverScope
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import dagger.android.DaggerBroadcastReceiver
import javax.inject.Inject

@io.github.aldevik.annotations.ModuleSpec(target = ReceiverScope::class)
class NetStatusBroadCastReceiver : DaggerBroadcastReceiver() {

    @Inject
    lateinit var netStatusHelper: NetStatusHelper
    override fun onReceive(context: Context?, intent: Intent?) {
        // DaggerBroadcastReceiver performs injection here, so this call must come before
        // netStatusHelper is used; otherwise the lateinit field is still uninitialized.
        super.onReceive(context, intent)
        // A null intent or any other action is ignored.
        if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            netStatusHelper.onConnectivityChanged()
        }
    }
}
