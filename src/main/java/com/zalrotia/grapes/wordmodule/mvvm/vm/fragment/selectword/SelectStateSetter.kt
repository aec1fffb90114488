/*
 * Consumer that sets a bean's select flag and adds or removes all its selected children to match.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.fragment.selectword

import com.zalrotia.grapes.wordmodule.bean.SelectWordBean
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class SelectStateSetter(private val bean: SelectWordBean, private val select: Boolean) :
    Consumer<Disposable> {

    /**
     * The Disposable argument is never read, so a null value does no harm.
     */
    override fun accept(t: Disposable?) {
        bean.isSelect = select
        if (select) {
            bean.addAllSelectChild()
        } else {
            bean.removeAllSelectChild()
        }
    }
}
