/*
 * Wipes a user's local and cached word-study data and reports studied days, as a routed service
 * whose collaborators arrive by field injection. init must run first, because every lateinit field
 * stays unset until the injector fills it. clearUserWordData runs one Rx chain that clears image
 * caches, preferences, the network cache and files, then word records and statistics, and emits
 * only what the statistics step emits.
 */
package com.zalrotia.grapes.wordmodule.arouter

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.common.util.FileUtils
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.netcp._apis_.service.NetService
import com.zalrotia.grapes.wordmodule._apis_.arouter.UserWordDataApi
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.StudyPlanUtil
import github.hurshi.daggervminjector.extension.DaggerVM
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

@github.hurshi.daggervminjector.annotation.BindVMModule(module = BaseViewModel2::class, scope = CommonVmModule::class)
@Route(
    path = "/wordmodule_init/wordmoduleUserWordDataApiImpl"
)
class UserWordDataApiImpl : UserWordDataApi, DaggerVM {

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var wordFactory: WordFactory

    @Inject
    lateinit var statisticsFactory: StatisticsFactory

    @Inject
    lateinit var fileManager: FileManager

    @Inject
    lateinit var netService: NetService

    @Inject
    lateinit var context: Context

    /**
     * Gets the application context and injects this instance's fields; any other method called
     * before this finds its lateinit fields unset and throws.
     */
    override fun init(context: Context?) {
        val app = context?.applicationContext as Application
        github.hurshi.daggervminjector.extension.AndroidDaggerVMInjection.inject(app, this)
    }

    /**
     * The steps run in order, and an error at any step skips the rest; doOnError only logs it, so
     * the error still reaches the subscriber.
     */
    override fun clearUserWordData(): Observable<Boolean> {
        // The emitted preference object only starts the chain. subscribeOn makes the emission
        // happen on IO, observeOn hops to the main thread for Glide's memory clear, and then hops
        // back to IO for the disk-cache clear and the file deletions.
        return Observable.just(userPreference)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { Glide.get(context).clearMemory() }
                .subscribeOn(Schedulers.io()) // 删除文件在IO线程
                .observeOn(Schedulers.io())
                .doOnNext {
                    Glide.get(context).clearDiskCache()
                    userPreference.clear()
                    netService.clearCache()
                    FileUtils.delete(fileManager.getRootDir()) // 清除所有子文件
                }
                .doOnNext { wordFactory.clearCache() }
                .doOnNext {
                    StudyPlanUtil.getStudyPlanFile(fileManager).delete()
                }
                .flatMap { wordFactory.clearWordRecords() } // 清除数据库数据
                .flatMap {
                    // The result of clearWordRecords is dropped, so subscribers get only what
                    // clearUserData emits.
                    statisticsFactory.clearUserData()
                }
                .doOnError { it.printStackTrace() }
    }

    /**
     * Passes the statistics study-day count through unchanged.
     */
    override fun getHasStudyDays(): Observable<Long> = statisticsFactory.getHasStudyDays()
}
