package com.zalrotia.grapes.usermodule.bean

/**
 * 用户信息，as the server sends it after login, register or on request. Absent fields are null.
 */
data class UserInfoBean(
    val token: String? = null,
    val studentId: Long? = null,
    val email: String? = null,
    val nickname: String? = null,
    val mobile: String? = null,
    val gradeId: Long? = null,
    val bookId: Long? = null,
    val schoolId: Long? = null,
    val schoolName: String? = null,
    val lastUpgradeTime: Long? = null,
    val qqNickname: String? = null,
    val weixinNickname: String? = null,
    val plan: String? = null,
    val learnPattern: Long? = null
)
