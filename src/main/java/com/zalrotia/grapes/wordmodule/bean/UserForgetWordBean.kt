/*
 * Holds one forgotten word's id, lemma, translation and its wrong-answer log record, plus a
 * mutable showDate flag that can change after construction.
 */
package com.zalrotia.grapes.wordmodule.bean

import com.zalrotia.grapes.common.inter.CanCopy
import com.zalrotia.grapes.common.inter.NoGuard
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordBrushWrongLog

data class UserForgetWordBean(

    val wordId: Long,
    val lemma: String,
    val translation: String,

    var showDate: Boolean,

    val data: TUserWordBrushWrongLog) : CanCopy<UserForgetWordBean> , NoGuard{

    /**
     * Uses the data-class copy(), so the new bean shares the same data log object rather than a
     * duplicate.
     */
    override fun doCopy(): UserForgetWordBean {
        return copy()
    }
}
