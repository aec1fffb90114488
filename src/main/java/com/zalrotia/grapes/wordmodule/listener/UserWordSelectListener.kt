/*
 * Reports a user word's selection state and its list position.
 */
package com.zalrotia.grapes.wordmodule.listener

import com.zalrotia.grapes.wordmodule.bean.UserWordBean

interface UserWordSelectListener {

    fun onItemSelect(userWordBean: UserWordBean, select: Boolean, position: Int)

}
