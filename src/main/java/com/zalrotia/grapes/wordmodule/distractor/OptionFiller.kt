/*
 * Tops up the bean's options to three with random ids from the input, skipping excludedId and ids
 * already in options, then emits that same mutated bean.
 */
package com.zalrotia.grapes.wordmodule.distractor

import com.zalrotia.grapes.wordmodule.bean.ProcessExtraBean
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Random

/**
 * RxJava Function：从 ID 列表中随机挑选不同于 excludedId 的干扰项，将选项补足到 3 个。
 */
class OptionFiller(private val bean: ProcessExtraBean, private val excludedId: Long) :
    Function<List<Long>, Observable<ProcessExtraBean>> {
    override fun apply(t: List<Long>): Observable<ProcessExtraBean> {
        val ids = t
        val num = 3
        val n = ids.size
        // Skips filling if there are fewer than four ids or too few distinct eligible ids, which
        // keeps the loop finite; with one option held, two are needed.
        if (n < 3 + 1 || ids.distinct().count { it != excludedId && !this.bean.options.contains(it) } < num - this.bean.options.size) return Observable.just(this.bean)
        val r = Random()
        while (this.bean.options.size < num) {
            val oid = ids[r.nextInt(n)]
            if (excludedId != oid && !this.bean.options.contains(oid))
                this.bean.options.add(oid)
        }
        return Observable.just(this.bean)
    }
}
