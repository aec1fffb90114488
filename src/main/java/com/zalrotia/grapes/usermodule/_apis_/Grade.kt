/*
 * Defines school-stage constants and an enum of grade terms, each pairing a numeric id with a
 * Chinese display name; `typeOf` maps a stored id back to its entry.
 */
package com.zalrotia.grapes.usermodule._apis_

/**
 * 年级
 */

object Grade {
    /**
     * 初中
     */
    const val GRADE_TYPE_JUNIOR = 1

    /**
     * 高中
     */
    const val GRADE_TYPE_SENIOR = 2

    /**
     * Each id is the grade number times ten plus the term (1 for the first half, 2 for the
     * second), so 112 is grade 11, second term.
     */
    enum class GradeEnum(var gradeId: Int, var gradeName: String) {
        GRADE_6_1(61, "六年级上"),
        GRADE_6_2(62, "六年级下"),
        GRADE_7_1(71, "七年级上"),
        GRADE_7_2(72, "七年级下"),
        GRADE_8_1(81, "八年级上"),
        GRADE_8_2(82, "八年级下"),
        GRADE_9_1(91, "九年级上"),
        GRADE_9_2(92, "九年级下"),
        GRADE_10_1(101, "高一上"),
        GRADE_10_2(102, "高一下"),
        GRADE_11_1(111, "高二上"),
        GRADE_11_2(112, "高二下"),
        GRADE_12_1(121, "高三上"),
        GRADE_12_2(122, "高三下");

        companion object {

            /**
             * 根据年级id返回年级，找不到时返回 GRADE_7_1
             */
            fun typeOf(gradeId: Int): GradeEnum {
                // Scans all 14 entries in order and returns the first match; the ids are distinct,
                // so at most one entry can match.
                for (value in values()) {
                    if (value.gradeId == gradeId) {
                        return value
                    }
                }

                // Any id with no entry, such as 0 or 63, resolves to GRADE_7_1 instead of failing.
                return GRADE_7_1
            }
        }
    }
}
