package com.zalrotia.grapes.wordmodule.bean

import com.zalrotia.grapes.common.inter.NoGuard

/**
 * 可以被选择的树节点
 *
 * @param type  树节点类型
 * @param name  名称
 * @param canSelect 当前节点是否可以被选择
 * @param isSelect  当前节点是被被选中
 *
 * @param position  当前节点在树上的层级
 * @param parentIndex   当前节点的父节点，在其父节点上的位置
 * @param selfId    当前节点id
 * @param parentBean    当前节点的父节点
 * @param children  当前节点的子节点
 * @param selectChildren    当前节点的子节点中选择的子节点
 */
data class SelectWordBean constructor(
    val type: Int,
    val name: String,
    var canSelect: Boolean = false,
    var isSelect: Boolean = false,


    var position: Int,
    var parentIndex: Int,
    var selfId: Long,

    var parentBean: SelectWordBean? = null,
    private val children: MutableList<SelectWordBean> = ArrayList(),
    private val selectChildren: MutableList<SelectWordBean> = ArrayList()
) : NoGuard {


    fun addChild(child: SelectWordBean) {
        children.add(child)
    }

    fun getChildren(): MutableList<SelectWordBean> {
        return children
    }

    fun addSelectChild(child: SelectWordBean) {
        selectChildren.add(child)
    }

    fun removeSelectChild(child: SelectWordBean) {
        selectChildren.remove(child)
    }

    fun removeAllSelectChild() {
        selectChildren.clear()
    }

    fun addAllSelectChild() {
        // Clearing first keeps already-selected children from being added twice.
        selectChildren.clear()
        selectChildren.addAll(children)
    }

    /**
     * 当前子节点中选择的情况
     */
    fun getUnitCheckboxState(): Boolean? {
        // The result has three states: false when nothing is selected, null when some are, true
        // when all are.
        if (selectChildren.size == 0) {
            return false
        }
        // Only the sizes are compared, so selectChildren must hold distinct children of this node.
        if (selectChildren.size < children.size) {
            return null
        }
        return true
    }

    /**
     * Only id and name are printed, because parentBean and children point back at each other.
     */
    override fun toString(): String {
        return "id:$selfId,name:$name"
    }


}
