/*
 * A mutable plan book that travels between screens as a Parcelable. toLight keeps only the seven
 * constructor fields for storage. writeToParcel writes one long array of ten scalars, then the
 * name, then the manual map flattened to triples. createFromParcel reads them back in that same
 * order.
 */
package com.zalrotia.grapes.wordmodule.bean

import android.os.Parcel
import android.os.Parcelable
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
) : NoGuard, Parcelable {
    // 在计划中的位置
    var index = 0
    // 今天实际要选的新词数
    var autoRealCount = autoMaxCount
    var allCount = 0
    var learnCount = 0
    var categoryName = ""

    /**
     * Passes manualWordMap by reference, while toNormal copies it. Later edits to this map
     * therefore still show in the light bean.
     */
    fun toLight() = LightStudyPlanBean(categoryParentId, type, categoryBelongType, pattern, autoMaxCount, autoPush, manualWordMap)

    // Parcelable: handed to the select-word pages under Constants.KEY_STUDY_PLAN
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The order is fixed: createFromParcel reads positions 0 to 9 by index. autoPush is stored
        // as 1 or 0 and comes back true only for 1.
        dest.writeLongArray(longArrayOf(categoryParentId, type.toLong(), categoryBelongType.toLong(), pattern.toLong(),
                autoMaxCount.toLong(), if (autoPush) 1 else 0, index.toLong(), autoRealCount.toLong(), allCount.toLong(), learnCount.toLong()))
        dest.writeString(categoryName)
        // Each entry becomes three longs: the key, then categoryId, then categoryParentId. For
        // example, {7 -> (3, 1)} is written as [7, 3, 1].
        dest.writeLongArray(manualWordMap.flatMap { listOf(it.key, it.value.first, it.value.second) }.toLongArray())
    }

    companion object CREATOR : Parcelable.Creator<StudyPlanBean> {
        override fun createFromParcel(source: Parcel): StudyPlanBean {
            // The reads must follow the write order: the scalar array, then the name, then the map
            // array.
            val v = source.createLongArray()!!
            val name = source.readString() ?: ""
            val m = source.createLongArray()!!
            // Walks the flat array three at a time. For example, [7, 3, 1, 8, 3, 2] becomes {7 ->
            // (3, 1), 8 -> (3, 2)}.
            val map = (m.indices step 3).associate { m[it] to Pair(m[it + 1], m[it + 2]) }.toMutableMap()
            // apply sets autoRealCount to the parcelled value, replacing the default copied from
            // autoMaxCount.
            return StudyPlanBean(v[0], v[1].toInt(), v[2].toInt(), v[3].toInt(), v[4].toInt(), v[5] == 1L, map).apply {
                index = v[6].toInt(); autoRealCount = v[7].toInt(); allCount = v[8].toInt(); learnCount = v[9].toInt(); categoryName = name
            }
        }

        override fun newArray(size: Int): Array<StudyPlanBean?> = arrayOfNulls(size)
    }
}
