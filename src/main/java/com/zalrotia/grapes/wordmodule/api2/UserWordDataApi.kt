/*
 * Declares reactive calls that clear word study records and report the number of days studied.
 */
package com.zalrotia.grapes.wordmodule.api2

import io.reactivex.Observable

interface UserWordDataApi {
    /**
     * 清空单词学习记录的API
     */
    fun clearUserWordData(): Observable<Boolean>

    /**
     * 单词学习天数的API
     */
    fun getHasStudyDays(): Observable<Long>
}
