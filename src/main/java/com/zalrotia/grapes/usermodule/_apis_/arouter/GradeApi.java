/*
 * Router-served interface for the user's grade. Its abstract members read and set the grade, name
 * it, and test its group and the school calendar. Each default method answers by calling one of
 * them, so an implementation supplies only the abstract ones.
 */
package com.zalrotia.grapes.usermodule._apis_.arouter;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.zalrotia.grapes.usermodule._apis_.Grade;

/**
 * 年级。Grade ids are Grade.GradeEnum ids; a group id is Grade.GRADE_TYPE_JUNIOR or _SENIOR.
 * The default methods are the other names the modules call the same members by.
 */
public interface GradeApi extends IProvider {
    int getGradeId();

    void setGradeId(int gradeId);

    boolean hasChooseGradeId();

    int getGroupId();

    int getGroupId(int gradeId);

    String getFormatGradeName();

    String getFormatGroupAndGradeName();

    String getFormatGroupAndGradeName(int gradeId);

    /**
     * 检查是否需要自动升级年级
     */
    void checkGrade();

    boolean gradeIs6(int gradeId);

    boolean gradeIs9_2(int gradeId);

    boolean isInSummer();

    boolean isNextSemester();

    default boolean hasSelectGrade() {
        return hasChooseGradeId();
    }

    default boolean isGradeSelected() {
        return hasChooseGradeId();
    }

    /**
     * getGrade and getGradeType both return getGroupId(), the group, not getGradeId().
     */
    default int getGrade() {
        return getGroupId();
    }

    default int getGradeType() {
        return getGroupId();
    }

    default String getFormattedGrade() {
        return getFormatGradeName();
    }

    default void refreshGrade() {
        checkGrade();
    }

    /**
     * For the same id, isJuniorGrade returns gradeIs6 and isSeniorGrade returns gradeIs9_2.
     */
    default boolean isJuniorGrade(int gradeId) {
        return gradeIs6(gradeId);
    }

    default boolean isSeniorGrade(int gradeId) {
        return gradeIs9_2(gradeId);
    }

    /**
     * True only when getGroupId() equals Grade.GRADE_TYPE_JUNIOR; isZhongKao and isZk return the
     * same value.
     */
    default boolean isJuniorHigh() {
        return getGroupId() == Grade.GRADE_TYPE_JUNIOR;
    }

    default boolean isZhongKao() {
        return isJuniorHigh();
    }

    default boolean isZk() {
        return isJuniorHigh();
    }

    default boolean isNewCurriculum() {
        return isNextSemester();
    }

    /**
     * 专项训练只面向初中
     */
    default boolean isSpecializedTrainingHidden() {
        // With a group of Grade.GRADE_TYPE_SENIOR this returns true.
        return !isJuniorHigh();
    }
}
