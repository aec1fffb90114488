/*
 * RxJava predicate that passes only SelectWordBean items whose canSelect flag is true.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword

import com.zalrotia.grapes.wordmodule.bean.SelectWordBean
import io.reactivex.functions.Predicate

object CanSelectPredicate : Predicate<SelectWordBean> {
    override fun test(t: SelectWordBean): Boolean {
        return t.canSelect
    }
}
