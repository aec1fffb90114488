package com.zalrotia.grapes.wordmodule.listener

import com.zalrotia.grapes.wordmodule.bean.SelectWordBean

/**
 * Callbacks from the word-selection screen, each receiving the affected row's SelectWordBean
 * rather than a position.
 */
interface SelectWordListener {

    /**
     * 整个选词模块的数据发生改变
     * @param[selectWordBean] 新数据
     */
    fun onSelectWordChange(selectWordBean: SelectWordBean)

    /**
     * 点击全选、全不选
     * @param[selectWordBean] 点击行对应的数据
     * @param[select] true：全选, false：全不选
     */
    fun onUnitSelectAll(selectWordBean: SelectWordBean,select: Boolean)

    /**
     * 单项词库点击
     */
    fun onUnitItemClick(selectWordBean: SelectWordBean)

}
