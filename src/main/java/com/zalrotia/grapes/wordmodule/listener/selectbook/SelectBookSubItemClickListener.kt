package com.zalrotia.grapes.wordmodule.listener.selectbook

import android.view.View

/**
 * 选择书本子条目点击事件
 */
interface SelectBookSubItemClickListener{

    /**
     * 点击子条目时的回调方法
     */
    fun onItemClick(view: View)

}
