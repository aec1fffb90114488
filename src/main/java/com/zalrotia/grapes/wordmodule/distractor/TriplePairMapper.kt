package com.zalrotia.grapes.wordmodule.distractor

import io.reactivex.functions.Function

/**
 * RxJava Function：将 Triple<List, Int, Int> 映射为 Pair<Int, Int>。
 *
 * TriplePairMapper 为无状态 object 单例。
 */
object TriplePairMapper : Function<Triple<List<Long>, Int, Int>, Pair<Int, Int>> {
    override fun apply(t: Triple<List<Long>, Int, Int>): Pair<Int, Int> {
        // Drops the id list and keeps both Int fields in their order.
        return Pair(t.second, t.third)
    }
}
