/*
 * Provides Process11FragmentVM, which has the same shape as Process10FragmentVM: an injectable
 * subclass of Process10And11FragmentVM with no members of its own.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import android.app.Application
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.pic.PicRepository
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.dbcp._apis_.DBPatchApi
import javax.inject.Inject

class Process11FragmentVM @Inject constructor(application: Application, netStatusHelper: NetStatusHelper,
                                              userPreference: UserPreference, gradeApi: GradeApi,
                                              userApi: UserApi, factory: WordFactory,
                                              picRepository: PicRepository, vocRepository: VocRepository,
                                              commonService: CommonService, dbPatchApi: DBPatchApi) :
        Process10And11FragmentVM(application, netStatusHelper, userPreference, gradeApi, userApi, factory,
                picRepository, vocRepository, commonService, dbPatchApi)
