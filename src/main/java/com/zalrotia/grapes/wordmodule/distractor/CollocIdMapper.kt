/*
 * Maps a list of TGpWordColloc records to a new list of their id values, in input order.
 */
package com.zalrotia.grapes.wordmodule.distractor

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import io.reactivex.functions.Function

/**
 * RxJava Function：将搭配对象列表映射为 ID 列表。
 */
object CollocIdMapper : Function<List<TGpWordColloc>, List<Long>> {
    override fun apply(t: List<TGpWordColloc>): List<Long> {
        val collocs = t
        val ids = arrayListOf<Long>()
        // An empty input gives an empty, mutable ArrayList.
        collocs.forEach {
            ids.add(it.id)
        }
        return ids
    }
}
