/*
 * Turns bytes into a String via Base64Encoder.encode, for BrushSyncUploader's upload call.
 */
package com.zalrotia.grapes.wordmodule.sync

import com.zalrotia.grapes.common.strings.Base64Encoder
import io.reactivex.functions.Function

object  ByteArrayDecoder: Function<ByteArray, String> {
    override fun apply(t: ByteArray): String {
        return Base64Encoder.encode(t)
    }
}
