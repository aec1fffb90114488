package com.zalrotia.grapes.common.rx

/**
 * A value that may be absent, for Rx streams, which cannot carry null.
 */
class Optional<T>(private val value: T?) {
    fun get(): T? = value

    companion object {
        @JvmStatic
        fun <T> empty(): Optional<T> = Optional(null)
    }
}
