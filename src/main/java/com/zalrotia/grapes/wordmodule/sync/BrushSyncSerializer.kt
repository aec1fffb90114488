/*
 * Turns a BrushSyncThrift into bytes through ThriftSerializer.serialize; in BrushSyncUploader it
 * runs after BrushSyncAssembler and before the bytes become a string.
 */
package com.zalrotia.grapes.wordmodule.sync

import com.zalrotia.grapes.common.strings.ThriftSerializer
import com.zalrotia.grapes.wordmodule.bean.sync.BrushSyncThrift
import io.reactivex.functions.Function

object BrushSyncSerializer : Function<BrushSyncThrift, ByteArray> {

    override fun apply(t: BrushSyncThrift): ByteArray {
        return ThriftSerializer.serialize(t)
    }
}
