/*
 * Answer outcomes. The answer code handles INIT exactly like NO, as a wrong answer.
 */
package com.zalrotia.grapes.wordmodule.constants

/**
 * 一道题的作答结果
 */
enum class ProcessResult {
    INIT,
    YES,
    NO,
    TOO_EAST
}
