/*
 * Stateless singleton that turns a result list into an Observable emitting each bean in list order
 * and then completing; an empty list completes at once.
 */
package com.zalrotia.grapes.homeworkmodule.util

import com.zalrotia.grapes.homeworkmodule.bean.BHomeworkResultBean
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object ResultFlattener : Function<List<BHomeworkResultBean>, Observable<BHomeworkResultBean>> {
    override fun apply(homework: List<BHomeworkResultBean>): Observable<BHomeworkResultBean> {
        return flattenResults(homework)
    }

    private fun flattenResults(homework: List<BHomeworkResultBean>): Observable<BHomeworkResultBean> =
        Observable.fromIterable(homework)
}
