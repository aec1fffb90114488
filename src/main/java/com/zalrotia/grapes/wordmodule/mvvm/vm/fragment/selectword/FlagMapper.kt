/*
 * Maps each emitted word list to whatever the shared boolean ref holds when apply runs, ignoring
 * the list contents.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword

import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class FlagMapper(private val flag: Ref.BooleanRef) : Function<List<TGpWord>, Boolean> {
    override fun apply(it: List<TGpWord>): Boolean {
        return flag.element
    }
}
