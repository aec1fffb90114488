package com.zalrotia.grapes.usermodule._apis_.permission

import com.zalrotia.grapes.common.util.DateTimeUtil

/**
 * 用户的一项权限，as the server lists it: start and end are ms timestamps (0 = never opened).
 * Whether it is in force is judged against Beijing time, which UserUtil checks against the
 * server clock first (30-minute rule).
 */
data class UserPermission(
    val id: Long,
    val start: Long,
    val end: Long,
    val userId: Long,
    val isTrying: Boolean = false
) {
    var name: String? = null
    var desc: String? = null
    var intro: String? = null
    var imgUrl: String? = null

    val isEnable: Boolean
        get() = end > DateTimeUtil.getBeijingTimestamp()

    val leftDays: Int
        get() = DateTimeUtil.getDaysBetween(DateTimeUtil.getBeijingTimestamp(), end)
}
