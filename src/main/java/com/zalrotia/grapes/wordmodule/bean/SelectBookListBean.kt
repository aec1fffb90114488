package com.zalrotia.grapes.wordmodule.bean

/**
 * 服务器书单中的一组书
 *
 * @param type 分组类型（40 首次选书时不显示，10 加用户自定义书名）
 * @param isEdit 可编辑的组才存入本地分类表
 */
data class SelectBookListBean(
    var type: Int = 0,
    var name: String = "",
    var isEdit: Boolean = false,
    var items: List<SelectBookBean>? = null
) {
    data class Bean(val success: Boolean = false, val data: List<SelectBookListBean> = emptyList(), val message: String? = null)
}
