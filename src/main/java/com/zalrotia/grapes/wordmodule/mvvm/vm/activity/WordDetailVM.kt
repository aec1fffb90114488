/*
 * Declares an injectable view model that adds no members of its own, so all of its behaviour comes
 * from BaseScreenWordActivityVM.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.activity

import android.app.Application
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import javax.inject.Inject

/**
 * Each injected dependency is passed to the base class in the same order, so a change to the base
 * constructor needs the same change here.
 */
class WordDetailVM @Inject constructor(application: Application,
                                       netStatusHelper: NetStatusHelper,
                                       wordFactory: WordFactory,
                                       vocRepository: VocRepository,
                                       gradeApi: GradeApi,
                                       userApi: UserApi) : BaseScreenWordActivityVM(application, netStatusHelper, wordFactory, vocRepository, gradeApi, userApi)
