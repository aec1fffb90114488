/*
 * Callback contract fired once a network connection becomes available.
 */
package com.zalrotia.grapes.netcp._apis_.connect

interface NetworkAvailableListener {
    /**
     * 监听网络连接成功
     */
    fun onNetworkAvailable()
}
