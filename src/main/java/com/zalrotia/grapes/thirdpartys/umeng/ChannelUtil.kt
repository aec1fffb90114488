/*
 * Reads the channel label that Walle stored in the installed package, and falls back to a fixed
 * label when none is present.
 */
package com.zalrotia.grapes.thirdpartys.umeng

import android.content.Context
import com.meituan.android.walle.WalleChannelReader

/**
 * 渠道工具类
 */

object ChannelUtil {

    /**
     * 获取渠道，渠道为空时返回 "Internal testing"
     */
    fun getChannel(context: Context): String {
        var channel = WalleChannelReader.getChannel(context)
        if (channel.isNullOrEmpty()) {
            channel = "Internal testing"
        }

        // The cast is needed because `channel` is declared nullable, but after the fallback it
        // always holds a non-empty string.
        return channel as String
    }
}
