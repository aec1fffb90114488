/*
 * Asks CategoryFactory whether a category has a unit test and returns the answer as an Observable.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword

import android.app.Application
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class SelectWordFragmentVM @Inject constructor(application: Application,
                                               netStatusHelper: NetStatusHelper,
                                               private val categoryFactory: CategoryFactory

) : BaseViewModel(application, netStatusHelper) {

    /**
     * subscribeOn(Schedulers.io()) makes the factory's Observable subscribe on the io scheduler;
     * callers add observeOn if they need the result on the main thread.
     */
    fun canSwitchPattern(categoryId: Long): Observable<Boolean> = categoryFactory.hasUnitTest(categoryId).subscribeOn(Schedulers.io())

}
