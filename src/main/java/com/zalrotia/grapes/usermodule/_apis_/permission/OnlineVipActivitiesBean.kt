package com.zalrotia.grapes.usermodule._apis_.permission

/**
 * 在线活动：sharing it during [startTime, endTime] earns the permission [permissionId].
 */
data class OnlineVipActivitiesBean(
    val id: Long,
    val permissionId: Long,
    val startTime: Long,
    val endTime: Long,
    val content: String?
)
