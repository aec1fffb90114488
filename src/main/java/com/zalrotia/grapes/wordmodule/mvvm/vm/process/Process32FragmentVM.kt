/*
 * View model for the picture-to-example question. Once an example (colloc) is parsed, it scans the
 * local picture files into picIds and passes the result through OptionFiller, which gets the extra
 * bean's option ids and this example's id. It keeps up to three of the filler's candidates as
 * wrong options and adds this example as the right one. It then shuffles them, attaches each
 * option's picture file from PicFileManager and posts the list to options for the view.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.log.printErrStackTrace
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.PicFileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.bean.Process32OptionBean
import com.zalrotia.grapes.wordmodule.bean.ProcessExtraBean
import com.zalrotia.grapes.wordmodule.distractor.OptionFiller
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.ProcessHelper
import javax.inject.Inject

/**
 * 看图选例句（题型 32）：本例句的图片和 3 张其他例句的图片，乱序给出 4 个选项
 */
class Process32FragmentVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    userPreference: UserPreference,
    gradeApi: GradeApi,
    userApi: UserApi,
    private val pics: PicFileManager,
    factory: WordFactory,
    vocRepository: VocRepository,
    private val fileManager: FileManager
) : Process30And32FragmentVM(application, netStatusHelper, userPreference, gradeApi, userApi, pics, factory, vocRepository) {

    /**
     * postValue is used because the list arrives from the stream, not from the main thread. Each
     * posted list has exactly one entry flagged true and at most three flagged false.
     */
    val options = MutableLiveData<List<Process32OptionBean>>()
    /**
     * Handed to ProcessHelper.scanPicFiles on every parse, and the same list instance lives as
     * long as this view model.
     */
    private val picIds = mutableListOf<Long>()

    /**
     * 干扰项取自已下载图片的例句（题目带来的选项 id 优先）
     */
    override fun parsedColloc(colloc: TGpWordColloc, extra: ProcessExtraBean?) {
        // Errors from the scan, the filler or the mapping are only logged, so options is not
        // updated when any step fails.
        bindLifeCycle {
            // If the filler yields fewer than three candidates, take(3) keeps what there is, and
            // the question shows fewer than four options. When extra is null, an empty
            // ProcessExtraBean is passed instead.
            ProcessHelper.scanPicFiles(fileManager, picIds)
                .flatMap(OptionFiller(extra ?: ProcessExtraBean(), colloc.id))
                .map { bean ->
                    (bean.options.take(3).map { Process32OptionBean(it, false) } + Process32OptionBean(colloc.id, true))
                        .shuffled()
                        .onEach { it.pic = pics.getCollocFile(it.collocId) }
                }
                .subscribe({ options.postValue(it) }, { printErrStackTrace(it) })
        }
    }
}
