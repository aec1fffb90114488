/*
 * Receives an index and added user words for a list refresh.
 */
package com.zalrotia.grapes.wordmodule.listener

import com.zalrotia.grapes.wordmodule.bean.UserWordBean

interface UserWordUpdateListener {

    fun refreshList(index: Int,addItems: MutableSet<UserWordBean>)

}
