/*
 * The self-bounded T lets doCopy return the implementer's own type.
 */
package com.zalrotia.grapes.common.inter

/**
 * 可复制自身的实例
 */
interface CanCopy<out T : CanCopy<T>> {
    fun doCopy(): T
}
