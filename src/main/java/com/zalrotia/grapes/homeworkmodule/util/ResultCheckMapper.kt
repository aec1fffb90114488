/*
 * Saves one result bean through HomeworkUtil.saveBHomeworkResult under the homework and factory
 * given at construction, returning its Boolean Observable as a flatMap step. Only the id is read
 * from the homework.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class ResultCheckMapper(
    private val homework: TCacheHomework,
    private val factory: HomeworkFactory
) :
    Function<BHomeworkResultBean, Observable<Boolean>> {
    override fun apply(t: BHomeworkResultBean): Observable<Boolean> {
        return checkResult(t)
    }

    private fun checkResult(t: BHomeworkResultBean): Observable<Boolean> =
        HomeworkUtil.saveBHomeworkResult(t, homework.id, factory)
}
