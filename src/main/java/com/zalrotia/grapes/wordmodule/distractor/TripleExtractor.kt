package com.zalrotia.grapes.wordmodule.distractor

import io.reactivex.functions.Function

/**
 * RxJava Function：从 Pair<Triple, List> 中提取 Triple。
 *
 * TripleExtractor 为无状态 object 单例。
 */
object TripleExtractor : Function<Pair<Triple<List<Long>, Int, Int>, List<Long>>, Triple<List<Long>, Int, Int>> {
    override fun apply(t: Pair<Triple<List<Long>, Int, Int>, List<Long>>): Triple<List<Long>, Int, Int> {
        // The paired List<Long> is dropped; only the Triple passes downstream.
        return t.first
    }
}
