/*
 * Tracks whether the device has a usable Wi-Fi or cellular connection and tells registered
 * listeners when that changes. The constructor subscribes to system connectivity events, and each
 * event calls onNetStatusChanged. That method snapshots the three volatile flags, runs refresh on
 * an IO thread and, if any flag differs afterwards, notifies listeners on the main thread. refresh
 * reads the active network's transport, then validateNet confirms reachability with a chain of
 * probes against the CommonUrl.server host and clears both flags if every probe fails. release()
 * must be called to undo the constructor's registration.
 */
package com.zalrotia.grapes.netcp.connect

import android.content.Context
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.constants.CommonUrl
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.netcp._apis_.connect.NetworkAvailableListener
import com.zalrotia.grapes.netcp._apis_.connect.NetworkChangeListener
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject

@ActivityScope
class NetStatusHelperImpl @Inject constructor(private val context: Context) : NetStatusHelper {
    /**
     * Written by refresh on an IO thread and read by the main-thread dispatch and the query
     * methods, hence volatile.
     */
    @Volatile
    private var netWifiOk = false
    @Volatile
    private var netSimOk = false
    /**
     * Becomes true only after a refresh finds a connected active network; until then, each query
     * method triggers another refresh.
     */
    @Volatile
    private var inited = false
    // What init registers with the system, kept so that release() can take it back.
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    private var receiver: NetStatusBroadCastReceiver? = null
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Copy-on-write lists let the main-thread forEach run over a snapshot while listeners are
     * added or removed by other calls.
     */
    private val networkAvailableListeners = CopyOnWriteArrayList<NetworkAvailableListener>()
    private val networkChangeListeners = CopyOnWriteArrayList<NetworkChangeListener>()

    // Every probe goes to the server that CommonUrl.server names.
    private val sinaGen204Url = "${CommonUrl.server}/generate_204"
    private val gen204Url = "${CommonUrl.server}/generate_204"
    private val http204Url = "${CommonUrl.server}/generate_204"
    private val v2exGen204Url = "${CommonUrl.server}/generate_204"

    init {
        // API 21 and up use a callback filtered to cellular, Wi-Fi and Ethernet transports; older
        // versions fall back to the CONNECTIVITY_ACTION broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connectivityManager.registerNetworkCallback(NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET)
                    .build(), object : ConnectivityManager.NetworkCallback() {
                override fun onLost(network: Network?) {
                    super.onLost(network)
                    Logger.error(">>> -------------- onLost")
                    // The lost Network isn't inspected; a full re-check runs instead, since
                    // another matching network may still be active.
                    onNetStatusChanged()
                }

                override fun onAvailable(network: Network?) {
                    super.onAvailable(network)
                    Logger.error(">>> -------------- onAvailable")
                    onNetStatusChanged()
                }

            }.also { networkCallback = it })
        } else {
            context.registerReceiver(NetStatusBroadCastReceiver().also { receiver = it }, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }
    }

    /**
     * Stops listening to the system. A helper that lives with its owner, as BaseViewModel's own one
     * does, is released with it; otherwise its callback would stay registered for good.
     */
    fun release() {
        networkCallback?.let { connectivityManager.unregisterNetworkCallback(it) }
        receiver?.let { context.unregisterReceiver(it) }
    }

    /**
     * Duplicates are ignored. A newly added listener is called once straight away, whether or not
     * the network is currently usable.
     */
    override fun addOnNetAvailableListener(networkAvailableListener: NetworkAvailableListener) {
        if (!networkAvailableListeners.contains(networkAvailableListener)) {
            networkAvailableListeners.add(networkAvailableListener)
            networkAvailableListener.onNetworkAvailable()
        }
    }

    override fun removeOnNetAvailableListener(networkAvailableListener: NetworkAvailableListener) {
        if (networkAvailableListeners.contains(networkAvailableListener)) {
            networkAvailableListeners.remove(networkAvailableListener)
        }
    }

    override fun addOnNetChangeListener(networkChangeListener: NetworkChangeListener) {
        if (!networkChangeListeners.contains(networkChangeListener)) {
            networkChangeListeners.add(networkChangeListener)
            networkChangeListener.onNetworkChanged()
        }
    }

    override fun removeOnNetChangeListener(networkChangeListener: NetworkChangeListener) {
        if (networkChangeListeners.contains(networkChangeListener)) {
            networkChangeListeners.remove(networkChangeListener)
        }
    }

    @Synchronized
    override fun onNetStatusChanged() {
        // The snapshot is taken before refresh so the filter below can tell whether refresh
        // changed anything. For example, (false, false, false) becoming (true, false, true) after
        // Wi-Fi connects passes the filter, while an unchanged triple is dropped and no listener
        // runs.
        val status = Triple(netWifiOk, netSimOk, inited)
        Observable.just(status)
                .observeOn(Schedulers.io())
                .doOnNext {
                    refresh()
                }
                .filter { it.first != netWifiOk || it.second != netSimOk || it.third != inited }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    Logger.error(">>> netChanged netWifiOk=${netWifiOk} netSimOk=${netSimOk}")
                    if (networkChangeListeners.isNotEmpty()) {
                        networkChangeListeners.forEach { it.onNetworkChanged() }
                    }
                    // Available listeners fire only when a change leaves at least one transport
                    // usable; a change to offline reaches the change listeners alone.
                    if (isNetOk() && networkAvailableListeners.isNotEmpty()) {
                        networkAvailableListeners.forEach { it.onNetworkAvailable() }
                    }
                }
    }

    override fun isNetOk(): Boolean {
        // This may run the full refresh, probes included, on the calling thread.
        refreshNetIfNotInit()
        return netWifiOk || netSimOk
    }

    override fun isNetWifiOk(): Boolean {
        refreshNetIfNotInit()
        return netWifiOk
    }

    override fun isNetSimOk(): Boolean {
        refreshNetIfNotInit()
        return netSimOk
    }

    private fun refreshNetIfNotInit() {
        if (!inited) {
            refresh()
        }
    }

    // Synchronized, so that two callbacks' refreshes don't clear and set the flags over each other.
    @Synchronized
    private fun refresh() {
        val name = connectivityManager.activeNetworkInfo
        // The flags are cleared first, so a missing or disconnected active network leaves both
        // false; inited then keeps whatever value it had.
        netWifiOk = false
        netSimOk = false
        name?.run {
            if (this.isConnected) {
                // From API 24 the transports come from the active network's capabilities; before
                // that, they come from the legacy network type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    connectivityManager.run {
                        val networkCapabilities = this.getNetworkCapabilities(connectivityManager.activeNetwork)
                        // null once the network is lost after activeNetworkInfo was read: both stay false
                        netWifiOk = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                        netSimOk = networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                    }
                } else {
                    netWifiOk = this.type == ConnectivityManager.TYPE_WIFI
                    netSimOk = this.type == ConnectivityManager.TYPE_MOBILE
                }
                inited = true
                // This runs only for a connected network, so the flags may read true first and
                // then be cleared if every probe fails.
                validateNet()
            }
        }
    }

    // Tries several reachability probes in turn; only if all of them fail is the network marked unusable.
    private fun validateNet(){
        // With no transport found there is nothing to confirm, and both flags are already false.
        if(!netWifiOk && !netSimOk){
            return
        }
        // The checks run in order: one ICMP ping, then three 204 probes, then a plain GET. The
        // first success ends the chain and keeps the flags as refresh set them.
        if (pingBaidu()) {
            return
        }
        if(ping2042(gen204Url)){
            return
        }
        if(ping2042(sinaGen204Url)){
            return
        }
        if(ping2042(http204Url)){
            return
        }
        if (requestBaidu()) {
            return
        }
        netWifiOk = false
        netSimOk = false
    }

    private fun ping2042(url:String): Boolean {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.setRequestProperty("User-Agent", "Android")
            connection.setRequestProperty("Connection", "close")
            connection.connectTimeout = 1500
            connection.connect()
            // Success means status 204 with no body. contentLength is -1 when the header is
            // absent, which still passes. Any exception counts as a failure.
            if (connection.responseCode == 204 && connection.contentLength <= 0) {
                return true
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    private fun pingBaidu(): Boolean {
        var result = -1
        try {
            // Runs the system ping binary once against the host part of CommonUrl.server and
            // blocks until it exits.
            var p = Runtime.getRuntime().exec("/system/bin/ping -c 1 " + URL(CommonUrl.server).host)
            result = p.waitFor()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Exit status 0 means a reply came back. result stays -1 when the process can't be started
        // or is interrupted.
        return result == 0
    }


    private fun requestBaidu(): Boolean {
        try {
            val huc = URL("${CommonUrl.server}/").openConnection() as HttpURLConnection
            // Allows 10 s to connect, the longest of the probes; only status 200 counts as
            // reachable.
            huc.connectTimeout = 1000 * 10
            huc.connect()
            return huc.responseCode == 200
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }



    /**
     * Times each probe in turn, including v2exGen204Url, which validateNet doesn't use, and logs
     * the average per probe.
     */
    private fun speedTest() {
        singleSpedTest("gen204_1") {
            ping2042(sinaGen204Url)
        }
        singleSpedTest("gen204_2") {
            ping2042(gen204Url)
        }
        singleSpedTest("gen204_3") {
            ping2042(http204Url)
        }
        singleSpedTest("gen204_4") {
            ping2042(v2exGen204Url)
        }
        singleSpedTest("ping2") {
            pingBaidu()
        }
        singleSpedTest("ping3") {
            requestBaidu()
        }
    }

    private fun singleSpedTest(desc: String, method: () -> Boolean) {
        var totalTime: Long = 0
        var count = 0
        // Loops until 100 timed runs have succeeded; failed runs and 0 ms runs are not counted.
        // For example, 100 successes totalling 2500 ms log 25.0.
        while (count < 100) {
            val time = methodExecTime(method)
            if (time > 0) {
                totalTime += time
                count++
            }
        }
        Logger.error(">>> $desc time = ${totalTime * 1f / count}")
    }

    private fun methodExecTime(method: () -> Boolean): Long {
        val start = System.currentTimeMillis()
        // Returns the elapsed milliseconds only on success and -1 on failure, so the caller can
        // tell a failed run from a timed one.
        if (method.invoke()) {
            return System.currentTimeMillis() - start
        }
        return -1
    }

    private fun logPingDiagnostics() {
        // The probes run only when logging is enabled, and each one does blocking network I/O on
        // the caller's thread.
        if (LogSwitch.isEnabled()) {
            Logger.d("===>ping2:${pingBaidu()}")
            Logger.d("===>ping204(gen204_2):${ping2042(gen204Url)}")
            Logger.d("===>ping204(gen204_1):${ping2042(sinaGen204Url)}")
            Logger.d("===>ping204(gen204_3):${ping2042(http204Url)}")
            Logger.d("===>ping3():${requestBaidu()}")
        }
    }
}
