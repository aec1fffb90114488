package com.zalrotia.grapes.wordmodule.listener.selectbook

import com.zalrotia.grapes.wordmodule.bean.SelectBookBean

/**
 * 选择书本点击事件
 */
interface SelectBookListener{

    /**
     * 词本点击事件
     * @return true: 是否继续传递点击事件
     */
    fun onItemClick(bean: SelectBookBean): Boolean
}
