/*
 * Base view model for the word-card question types 10 and 11. It takes everything from
 * BaseWordDetailFragmentVM and changes only one thing: it turns on loading word info from the
 * network. It also keeps a DBPatchApi as a public property for its subclasses.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import android.app.Application
import com.zalrotia.grapes.dbcp._apis_.DBPatchApi
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.pic.PicRepository
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.WordFactory

/**
 * 单词卡（题型 10、11）：本地没有例句时从服务器取单词拓展信息
 */
abstract class Process10And11FragmentVM(application: Application, netStatusHelper: NetStatusHelper,
                                        userPreference: UserPreference, gradeApi: GradeApi,
                                        userApi: UserApi, factory: WordFactory,
                                        picRepository: PicRepository, vocRepository: VocRepository,
                                        commonService: CommonService, val dbPatchApi: DBPatchApi) :
        BaseWordDetailFragmentVM(application, netStatusHelper, userPreference, gradeApi, userApi, factory,
                picRepository, vocRepository, commonService) {

    /**
     * Always true, so every subclass takes the server path from the class comment: when a word has
     * no local example sentence, its extended info is fetched from the server.
     */
    override fun loadWordInfoFromNet() = true
}
