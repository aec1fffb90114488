/*
 * View model for question type 50. Like type 40, it changes only how a parsed example becomes the
 * question, reusing the question LiveData and toQuestion from Process40And50FragmentVM. The
 * constructor parameter order has to match the factory named in the class comment.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import android.app.Application
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import com.zalrotia.grapes.filecp.storage.PicFileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import javax.inject.Inject

/**
 * VM : 50 (constructor order as in Process50FragmentVMFactory)
 */
class Process50FragmentVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    userPreference: UserPreference,
    gradeApi: GradeApi,
    userApi: UserApi,
    factory: WordFactory,
    vocRepository: VocRepository,
    picFileManager: PicFileManager
) : Process40And50FragmentVM(application, netStatusHelper, userPreference, gradeApi, userApi, factory, vocRepository, picFileManager) {

    /**
     * Posting instead of setting makes this safe to reach from a background stream. The question
     * is delivered to observers on the main thread.
     */
    override fun resolveColloc(colloc: TGpWordColloc) {
        question.postValue(toQuestion(colloc))
    }
}
