/*
 * Callback contract for being notified that network state changed, without details.
 */
package com.zalrotia.grapes.netcp._apis_.connect

interface NetworkChangeListener {
    /**
     * 监听网络状态改变
     */
    fun onNetworkChanged()
}
