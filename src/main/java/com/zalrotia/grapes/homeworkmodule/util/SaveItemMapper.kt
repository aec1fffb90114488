/*
 * Runs inside ResultBuilder's flatMap after a result save, returning factory.saveRecord for this
 * section's type under the builder's homework id; the Long it emits becomes that section's done
 * count.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.zalrotia.grapes.homeworkmodule._apis_.BHomeworkBean
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class SaveItemMapper(
    private val bHomework: BHomeworkBean,
    private val resultBuilder: ResultBuilder,
    private val homeworkPair: Pair<List<BHomeworkBean>, List<BHomeworkResultBean>?>
) : Function<Boolean, Observable<Long>> {

    override fun apply(t: Boolean): Observable<Long> {
        return saveItem(t)
    }

    private fun saveItem(t: Boolean): Observable<Long> {
        // 不论保存结果如何，都记录该题型
        return resultBuilder.factory.saveRecord(
            resultBuilder.homework.id,
            bHomework.type
        )
    }
}
