/*
 * Guava Function that maps a TGpWord to its id, returning null for a null word.
 */
package com.zalrotia.grapes.wordmodule.statistics

import com.google.common.base.Function
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord

object WordIdMapper : Function<TGpWord, Long> {
    override fun apply(input: TGpWord?): Long? = extractId(input)

    fun extractId(word: TGpWord?): Long? = word?.id
}
