/*
 * Maps each incoming Int to a word-module sync Observable looked up through ARouter.
 */
package com.zalrotia.grapes.usermodule.arouter

import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.wordmodule._apis_.arouter.WordSyncApi
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * Trigger and token are fixed per instance, so every apply call requests a sync with the same
 * arguments.
 */
class SyncTriggerFunction(private val trigger: Int, private val token: String) : Function<Int, Observable<Boolean>> {

    override fun apply(p0: Int): Observable<Boolean> {
        return navigateToWordSync(p0)
    }


    //  word  同步
    fun navigateToWordSync(p0: Int): Observable<Boolean> = ARouter.getInstance().navigation(WordSyncApi::class.java).sync(trigger,token)


}
