@file:JvmName("Logs")

package com.zalrotia.grapes.common.log

/**
 * Top-level forms of Logger's stack-trace logging. The tag names the caller of these functions.
 */
fun errorWithStackTrace(throwable: Throwable?) = Logger.errorWithStackTrace(Logger.callerTag(), throwable, "")

fun printErrStackTrace(throwable: Throwable?) = Logger.errorWithStackTrace(Logger.callerTag(), throwable, "")
