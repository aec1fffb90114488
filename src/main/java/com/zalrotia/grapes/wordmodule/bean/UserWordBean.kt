/*
 * List row for a user word, with its edit and date flags.
 */
package com.zalrotia.grapes.wordmodule.bean

import com.zalrotia.grapes.common.inter.CanCopy
import com.zalrotia.grapes.common.inter.NoGuard
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord

data class UserWordBean(
    val gpWord: TGpWord,
    val translation: String,
    var showDate: Boolean,
    var isEditState: Boolean
) : CanCopy<UserWordBean>, NoGuard {

    var selected = false

    /**
     * copy() covers only constructor properties, so selected has to be carried over by hand.
     */
    override fun doCopy(): UserWordBean {
        return copy().also { it.selected = selected }
    }
}
