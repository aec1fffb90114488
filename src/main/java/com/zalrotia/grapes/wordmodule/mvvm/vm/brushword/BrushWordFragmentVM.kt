package com.zalrotia.grapes.wordmodule.mvvm.vm.brushword

import android.app.Application
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.BaseWordDetailFragmentVM
import com.zalrotia.grapes.wordmodule.pic.PicRepository
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import javax.inject.Inject

/**
 * 刷词：one word of the brush review; its YES/NO result goes to BrushWordVM's result LiveData.
 */
class BrushWordFragmentVM @Inject constructor(application: Application,
                                              netStatusHelper: NetStatusHelper,
                                              userPreference: UserPreference,
                                              gradeApi: GradeApi,
                                              userApi: UserApi,
                                              factory: WordFactory,
                                              picRepository: PicRepository,
                                              vocRepository: VocRepository,
                                              commonService: CommonService) :
        BaseWordDetailFragmentVM(application, netStatusHelper, userPreference, gradeApi, userApi,
                factory, picRepository, vocRepository, commonService)
