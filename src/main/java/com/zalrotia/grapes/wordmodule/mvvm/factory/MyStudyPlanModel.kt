/*
 * Downloads a book for a study plan by passing the injected file manager and category factory to
 * StudyPlanUtil.downloadBook. It returns that call's Observable of StudyPlanBean as it is, with no
 * scheduler or error handling added.
 */
package com.zalrotia.grapes.wordmodule.mvvm.factory

import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import io.reactivex.Observable
import javax.inject.Inject

class MyStudyPlanModel @Inject constructor(
    val fileManager: FileManager,
    val categoryFactory: CategoryFactory
) {

    fun downloadBook(selectBookBean: SelectBookBean): io.reactivex.Observable<StudyPlanBean> {
        return StudyPlanUtil.downloadBook(fileManager, categoryFactory, selectBookBean)
    }
}
