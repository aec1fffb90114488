/*
 * Maps grade ids to school stages and names, stores the chosen grade in UserPreference and moves
 * it forward on its own as terms begin. saveGrade writes the local key and, when online and logged
 * in, sends grade, book and the last upgrade time to the server in the background. checkGrade
 * counts the term starts since the stored upgrade time and passes the stepped grade back through
 * saveGrade. The upgrade time key is shared: checkGrade writes it before saveGrade reads and sends
 * it.
 */
package com.zalrotia.grapes.usermodule.grade

import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.Grade
import com.zalrotia.grapes.usermodule.api.CommonService
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * 年级工具：grade ids are Grade.GradeEnum ids (school year * 10 + term).
 */
object GradeIdConverter {

    /**
     * 年级所在的学段：Grade.GRADE_TYPE_SENIOR from 高一 on, else Grade.GRADE_TYPE_JUNIOR.
     */
    fun convert(gradeId: Int): Int =
        if (gradeId >= Grade.GradeEnum.GRADE_10_1.gradeId) Grade.GRADE_TYPE_SENIOR else Grade.GRADE_TYPE_JUNIOR

    /**
     * The group id is the stage itself, the same value convert returns.
     */
    fun getGroupIdOfGrade(gradeId: Int): Int = convert(gradeId)

    /**
     * Returns 0 when no grade has been stored; checkGrade treats that as nothing to upgrade.
     */
    fun getGradeId(userPreference: UserPreference): Int = userPreference.getInt("usermodule_grade_id", 0)

    /**
     * 用户选择的年级：stored, then sent to the server with the book when logged in and online.
     */
    fun saveGrade(userPreference: UserPreference, commonService: CommonService, netStatusHelper: NetStatusHelper, gradeId: Int) {
        // The local value is written even when offline or logged out; only the server call below
        // is skipped then.
        userPreference.setInt("usermodule_grade_id", gradeId)
        if (netStatusHelper.isOnline && UserUtil.isLogin(userPreference)) {
            // Runs on the io scheduler without waiting. Errors are only printed, so the local
            // grade stays even if the upload fails.
            commonService.saveGradeAndBook(
                UserUtil.getToken(userPreference),
                gradeId,
                UserUtil.getBookId(userPreference),
                userPreference.getLong("usermodule_last_auto_upgrade_time", 0L)
            ).subscribeOn(Schedulers.io())
                .subscribe({}, { it.printStackTrace() })
        }
    }

    fun setGradeId(userPreference: UserPreference, commonService: CommonService, netStatusHelper: NetStatusHelper, gradeId: Int) =
        saveGrade(userPreference, commonService, netStatusHelper, gradeId)

    /**
     * 服务器上的年级：stored, then brought up to date by the auto upgrade.
     */
    fun saveUserGradeId(userPreference: UserPreference, commonService: CommonService, netStatusHelper: NetStatusHelper, gradeId: Int) {
        // Stored first, so checkGrade starts from the server's grade.
        userPreference.setInt("usermodule_grade_id", gradeId)
        checkGrade(userPreference, commonService, netStatusHelper)
    }

    fun formatGradeName(gradeId: Int): String = Grade.GradeEnum.typeOf(gradeId).gradeName

    /**
     * Integer division keeps the school year: 61 and 62 both give 6.
     */
    fun gradeIs6(gradeId: Int): Boolean = gradeId / 10 == 6

    fun gradeIs9(gradeId: Int): Boolean = gradeId == Grade.GradeEnum.GRADE_9_2.gradeId

    /**
     * 自动升级年级：each term start (Jan 20: second term, Sep 1: next school year) passed since the
     * last upgrade moves the grade one step, up to 高三下. The first check only records the time.
     */
    fun checkGrade(userPreference: UserPreference, commonService: CommonService, netStatusHelper: NetStatusHelper) {
        val gradeId = getGradeId(userPreference)
        // No grade chosen yet: nothing to upgrade, and the timestamp stays unset.
        if (gradeId <= 0) return
        val now = System.currentTimeMillis()
        val last = userPreference.getLong("usermodule_last_auto_upgrade_time", 0L)
        // On the first check, now is recorded as the baseline, so term starts before it never
        // count.
        if (last <= 0L) {
            userPreference.setLong("usermodule_last_auto_upgrade_time", now)
            return
        }
        // No time is saved when the grade is unchanged, so the count keeps growing from the old
        // baseline; at the last grade the clamp keeps it the same.
        val newGradeId = upgradedGradeId(gradeId, termStartsBetween(last, now))
        if (newGradeId != gradeId) {
            // Written before saveGrade, so the server receives the new upgrade time along with the
            // new grade.
            userPreference.setLong("usermodule_last_auto_upgrade_time", now)
            saveGrade(userPreference, commonService, netStatusHelper, newGradeId)
        }
    }

    /**
     * Steps along GradeEnum's declaration order, clamped to the last entry. From index 3, 2 steps
     * give index 5; from the last index, any number of steps stays there.
     */
    fun upgradedGradeId(gradeId: Int, steps: Int): Int {
        val grades = Grade.GradeEnum.values()
        val index = grades.indexOf(Grade.GradeEnum.typeOf(gradeId))
        return grades[minOf(index + steps, grades.size - 1)].gradeId
    }

    /**
     * How many term starts lie in (from, to].
     */
    fun termStartsBetween(from: Long, to: Long): Int {
        // Walks Jan 20 and Sep 1 of every calendar year from from's year to to's year. For
        // example, from Aug 1 of year Y to Feb 1 of Y+1, Sep 1 of Y and Jan 20 of Y+1 count,
        // giving 2.
        if (to <= from) return 0
        var count = 0
        val calendar = Calendar.getInstance().apply { timeInMillis = from }
        for (year in calendar.get(Calendar.YEAR)..Calendar.getInstance().apply { timeInMillis = to }.get(Calendar.YEAR)) {
            for ((month, day) in listOf(Calendar.JANUARY to 20, Calendar.SEPTEMBER to 1)) {
                // clear() zeroes the time fields, so each term start is local midnight of that
                // day.
                calendar.clear()
                calendar.set(year, month, day)
                // The range starts at from + 1, so a term start exactly at from is not counted
                // again.
                if (calendar.timeInMillis in (from + 1)..to) count++
            }
        }
        return count
    }
}
