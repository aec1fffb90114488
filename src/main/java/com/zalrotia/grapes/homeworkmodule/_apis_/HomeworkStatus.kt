package com.zalrotia.grapes.homeworkmodule._apis_

/**
 * 作业状态
 */
object HomeworkStatus {
    /**
     * 作业已取消
     */
    const val CANCEL = 0

    /**
     * 已完成
     */
    const val FINISH = 1

    /**
     * 进行中
     */
    const val IN_DO = 2

    /**
     * 已过期
     */
    const val OVERDUE = 3

    /**
     * 过期完成 未能按时完成作业
     */
    const val OVERDUE_FINISH = 4

    /**
     * 未开始
     */
    const val UN_DO = 5
}
