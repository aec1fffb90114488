/*
 * Reduces a BaseBean<String> reply to its success flag, which decides whether BrushSyncUploader
 * clears synced records.
 */
package com.zalrotia.grapes.wordmodule.sync

import com.zalrotia.grapes.netcp._apis_.BaseBean
import io.reactivex.functions.Function

object ResponseSuccessPredicate : Function<BaseBean<String>, Boolean> {
    override fun apply(t: BaseBean<String>): Boolean {
        return t.success
    }
}
