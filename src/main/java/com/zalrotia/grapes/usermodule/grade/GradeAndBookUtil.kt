/*
 * Keeps the user's grade and textbook choice in step. One function pushes the stored grade, book
 * id and last auto-upgrade time to the server in the background. The other decides which book id
 * to keep after a grade change.
 */
package com.zalrotia.grapes.usermodule.grade

import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule.api.CommonService
import com.zalrotia.grapes.wordmodule.api2.DbHelperApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object GradeAndBookUtil {
    fun saveGradeAndBook(
        commonService: CommonService,
        userPreference: UserPreference,
        gradeApi: GradeApi
    ) {
        // Guests and users with an empty token upload nothing. The request runs on the io
        // scheduler, its result is ignored and failures are only printed, so callers get no
        // success signal.
        if (UserUtil.isLogin(userPreference) && UserUtil.getToken(userPreference).isNotEmpty()) {
            commonService.saveGradeAndBook(
                userPreference.getString("usermodule_token"),
                gradeApi.gradeId,
                userPreference.getLong("usermodule_book_id"),
                userPreference.getLong("usermodule_last_auto_upgrade_time")
            )
                .subscribeOn(Schedulers.io())
                .subscribe({}, { obj: Throwable -> obj.printStackTrace() })
        }
    }

    fun checkChangeBookWhenGradeChanged(
        userPreference: UserPreference,
        dbHelperApi: DbHelperApi,
        oldGradeId: Int,
        newGradeId: Int
    ): Observable<Long> {
        val oldBookId = userPreference.getLong("usermodule_book_id")
        // Grades are compared by converted group, not raw id. Two grades in one group emit the
        // stored book id at once without a database lookup, and nothing here writes the result
        // back to usermodule_book_id.
        val oldGroupId = GradeIdConverter.convert(oldGradeId)
        val newGroupId = GradeIdConverter.convert(newGradeId)
        return if (oldGroupId != newGroupId) {
            // -1 means no matching book in the new group, so the current book is kept
            dbHelperApi.getNewBookIdByNewGroupIdAndOldBookId(newGroupId, oldBookId)
                .map { newBookId: Long -> if (newBookId == -1L) oldBookId else newBookId }
        } else {
            Observable.just(oldBookId)
        }
    }
}
