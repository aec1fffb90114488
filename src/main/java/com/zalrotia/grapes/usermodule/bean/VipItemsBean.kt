package com.zalrotia.grapes.usermodule.bean

/**
 * 套餐列表与当前知米豆余额
 */
data class VipItemsBean(val zmd: Float?, val list: List<RechargeMenuSingleItemBean>?)
