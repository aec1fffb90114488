package com.zalrotia.grapes.usermodule.bean

/**
 * 选书列表的一项：img is the cover's drawable id.
 */
data class ChooseBookBean(val id: Long, val img: Int, val name: String?, val range: String?, val publish: String?)
