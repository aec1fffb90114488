/*
 * Guava Function that maps a TGpWordColloc to its id, returning null when the input is null.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.google.common.base.Function
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc

object CollocIdMapper : Function<TGpWordColloc, Long> {
    override fun apply(input: TGpWordColloc?): Long? = extractId(input)

    fun extractId(colloc: TGpWordColloc?): Long? = colloc?.id
}
