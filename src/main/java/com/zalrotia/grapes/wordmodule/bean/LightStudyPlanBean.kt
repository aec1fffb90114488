/*
 * Plan entry with a default for every field, so a missing value means the auto pattern, 20 new
 * words a day and auto push on.
 */
package com.zalrotia.grapes.wordmodule.bean

import com.zalrotia.grapes.common.inter.NoGuard
import com.zalrotia.grapes.wordmodule.constants.Constants

/**
 * 存在 studyPlan.json 中的学习计划项
 *
 * @param type 词书类型（1 按单元）
 * @param categoryBelongType 10 表示自动进度的课程
 */
data class LightStudyPlanBean(
    val categoryParentId: Long = 0,
    val type: Int = 0,
    val categoryBelongType: Int = 0,
    val pattern: Int = Constants.SELECT_WORD_PATTERN_AUTO,
    val autoMaxCount: Int = DEFAULT_AUTO_COUNT,
    val autoPush: Boolean = true,
    val manualWordMap: Map<Long, Pair<Long, Long>>? = null
) : NoGuard {

    /**
     * Copies manualWordMap into a new mutable map, so edits to the result never reach this bean. A
     * null map becomes an empty one.
     */
    fun toNormal() = StudyPlanBean(
        categoryParentId, type, categoryBelongType, pattern, autoMaxCount, autoPush,
        manualWordMap?.toMutableMap() ?: mutableMapOf()
    )

    companion object {
        const val DEFAULT_AUTO_COUNT = 20
    }
}
