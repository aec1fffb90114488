/*
 * Wraps a string with a view-type code for a multi-item list adapter; getItemType returns itemT,
 * which EDITTEXT or TEXTVIEW can supply.
 */
package com.zalrotia.grapes.wordmodule.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

class CollocQuestionEntity(itemT: Int, str: String) : MultiItemEntity {
    val itemT: Int
    val str: String
    override fun getItemType(): Int {
        return itemT
    }

    override fun toString(): String {
        return "CollocQuestionEntity(itemT=$itemT, str='$str')"
    }

    companion object {
        val EDITTEXT: Int = 1
        val TEXTVIEW: Int = 2

    }

    init {
        this.itemT = itemT
        this.str = str
    }
}
