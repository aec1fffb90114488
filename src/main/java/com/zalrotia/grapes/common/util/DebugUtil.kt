/*
 * Debug helpers: one logs how long a block takes to run, the other lists the fragments held by a
 * fragment manager.
 */
package com.zalrotia.grapes.common.util

import android.support.v4.app.FragmentManager
import com.zalrotia.grapes.common.log.Logger

object DebugUtil {
    /**
     * Inline, so the block runs in place; elapsed wall-clock milliseconds are logged at error
     * level.
     */
    inline fun printTimes(name: String, method: () -> Unit) {
        val start = System.currentTimeMillis()
        method()
        Logger.error(
            ">>> ",
            "method:$name 执行了 ${System.currentTimeMillis() - start} 时间"
        )
    }

    fun getFragments(manager: FragmentManager): String {
        val builder = StringBuilder()
        val fragments = manager.fragments
        for (fragment in fragments) {
            // Visible fragments get a _v suffix, and every entry ends with a comma, e.g.
            // HomeFragment_v,ListFragment,
            builder.append(fragment.javaClass.simpleName)
                .append(if (fragment.isVisible) "_v" else "")
                .append(",")
        }
        return builder.toString()
    }
}
