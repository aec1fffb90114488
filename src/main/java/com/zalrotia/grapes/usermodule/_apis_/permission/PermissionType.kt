package com.zalrotia.grapes.usermodule._apis_.permission

/**
 * 用户权限类型。The id is the permission id the server lists; ids are ordered.
 */
enum class PermissionType(val id: Long) {
    USE_PIC(1),
    CHANGE_PROCESS_MODE(2),
    OFFLINE_MODE(3),
    LISTEN_VIP(4);

    val key: Long get() = id
    val code: Long get() = id
    val permissionId: Long get() = id

    fun id(): Long = id
    fun code(): Long = id
}
