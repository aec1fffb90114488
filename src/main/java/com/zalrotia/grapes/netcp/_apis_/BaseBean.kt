package com.zalrotia.grapes.netcp._apis_

import com.zalrotia.grapes.common.inter.NoGuard

/**
 * The server's reply envelope: {"success":…,"message":…,"data":…}.
 */
class BaseBean<T>(val success: Boolean = false, val message: String = "", val data: T) : NoGuard
