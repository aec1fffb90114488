/*
 * Integer codes for the two homework kinds, A and B.
 */
package com.zalrotia.grapes.homeworkmodule._apis_

/**
 * 作业类型
 */
object HomeworkType {
    const val A = 1

    const val B = 2
}
