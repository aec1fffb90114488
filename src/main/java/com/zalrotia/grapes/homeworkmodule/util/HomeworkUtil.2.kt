package com.zalrotia.grapes.homeworkmodule.util

import com.zalrotia.grapes.dbcp._apis_.dao.TCacheHomework
import com.zalrotia.grapes.homeworkmodule.api.CommonService
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory
import com.zalrotia.grapes.netcp._apis_.BaseBean
import io.reactivex.Observable
import io.reactivex.functions.Function

object HomeworkUtil {

    /**
     * Maps a response to its success flag.
     */
    val SuccessFilter = Function<BaseBean<String>, Boolean> {
        it.success
    }

    /**
     * Emits items in list order; an empty list completes at once.
     */
    object ListToObservable : Function<List<TCacheHomework>, Observable<TCacheHomework>> {
        override fun apply(it: List<TCacheHomework>): Observable<TCacheHomework> {
            return Observable.fromIterable(it)
        }
    }

    class CheckHomeworkMapper(
        private val commonService: CommonService,
        private val homeworkFactory: HomeworkFactory
    ) : Function<TCacheHomework, Observable<Boolean>> {
        override fun apply(it: TCacheHomework): Observable<Boolean> {
            return uploadHomework(commonService, homeworkFactory, it)
        }
    }

    /**
     * True only when no element is false; an empty list therefore counts as all correct.
     */
    object AllCorrectMapper : Function<List<Boolean>, Boolean> {
        override fun apply(it: List<Boolean>): Boolean {
            return !it.contains(false)
        }
    }

}
