/*
 * Turns a byte array into a String via Base64Encoder.encode, the same call ByteArrayDecoder makes.
 */
package com.zalrotia.grapes.wordmodule.sync

import com.zalrotia.grapes.common.strings.Base64Encoder
import io.reactivex.functions.Function

object  ByteArrayStringDecoder: Function<ByteArray, String> {

    override fun apply(t: ByteArray): String {
        return Base64Encoder.encode(t)
    }
}
