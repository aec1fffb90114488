/*
 * ARouter provider contract that clears the user's word data and reports studied days, both as
 * Observables.
 */
package com.zalrotia.grapes.wordmodule._apis_.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import io.reactivex.Observable

interface UserWordDataApi : IProvider {
    fun clearUserWordData(): Observable<Boolean>
    fun getHasStudyDays(): Observable<Long>
}
