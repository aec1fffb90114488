package com.zalrotia.grapes.wordmodule.bean

import com.zalrotia.grapes.common.inter.NoGuard
import com.zalrotia.grapes.wordmodule.constants.Constants

/**
 * 学习计划中的一本书：存盘的是 LightStudyPlanBean 的字段，其余是读出后补上的统计值
 *
 * @param pattern 选词方式：0 自动，1 手动
 * @param autoMaxCount 自动选词时每天的新词数
 * @param manualWordMap 手动选的词：wordId -> (categoryId, categoryParentId)
 */
data class StudyPlanBean(
    var categoryParentId: Long = 0,
    var type: Int = 0,
    var categoryBelongType: Int = 0,
    var pattern: Int = Constants.SELECT_WORD_PATTERN_AUTO,
    var autoMaxCount: Int = LightStudyPlanBean.DEFAULT_AUTO_COUNT,
    var autoPush: Boolean = true,
    var manualWordMap: MutableMap<Long, Pair<Long, Long>> = mutableMapOf()
) : NoGuard {
    // 在计划中的位置
    var index = 0
    // 今天实际要选的新词数
    var autoRealCount = autoMaxCount
    var allCount = 0
    var learnCount = 0
    var categoryName = ""

    fun toLight() = LightStudyPlanBean(categoryParentId, type, categoryBelongType, pattern, autoMaxCount, autoPush, manualWordMap)
}
