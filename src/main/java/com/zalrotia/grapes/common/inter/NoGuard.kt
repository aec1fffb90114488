package com.zalrotia.grapes.common.inter

/**
 * 标记接口
 */
interface NoGuard
