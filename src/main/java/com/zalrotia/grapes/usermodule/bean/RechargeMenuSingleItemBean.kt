package com.zalrotia.grapes.usermodule.bean

/**
 * 充值/开通套餐的一项；product_type is the permission id the item opens.
 */
data class RechargeMenuSingleItemBean(
    val id: Long,
    val product_name: String?,
    val product_type: Int,
    val price: Float?,
    val salePrice: Float?
)
