/*
 * Data holder carrying one encrypted string value; implements NoGuard.
 */
package com.zalrotia.grapes.netcp.interceptor

import com.zalrotia.grapes.common.inter.NoGuard

data class EncryptBean(val encrypt:String):NoGuard
