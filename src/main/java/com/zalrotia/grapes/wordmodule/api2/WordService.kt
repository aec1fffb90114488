/*
 * Contract for the two sync passes, each emitting a Boolean through an Observable.
 */
package com.zalrotia.grapes.wordmodule.api2

import io.reactivex.Observable

interface WordService {
    /**
     * 同步单词学习记录与统计
     */
    fun syncMainPriority(trigger: Int, lastSyncTime: Long, token: String): Observable<Boolean>

    /**
     * 同步刷词记录与学习记录
     */
    fun syncSecondPriority(trigger: Int, lastSyncTime: Long, token: String): Observable<Boolean>
}
