package com.zalrotia.grapes.usermodule._apis_

/**
 * 同步的触发来源
 */

object SyncTrigger {
    /**
     * Triggers are plain int codes, so each value must stay unique.
     */
    const val APP_START = 1 // APP启动时触发
    const val LOGIN = 2 // 登录触发
    const val LOGOUT = 3 // 注销触发
    const val AUTO = 4 // 自动触发
    const val MANUAL = 5 // 手动触发
}
