/*
 * Keeps the user's word-study plan as a JSON file under the file manager's root directory and
 * handles reading, writing, default generation and server sync for it. Reads parse the file into
 * light beans and then turn them into full StudyPlanBean objects. Writes always replace the whole
 * file. Default generation depends on the selected grade and book, and on volume ids looked up
 * through CategoryFactoryHelper. The download and statistics helpers return RxJava Observables or
 * transformers that callers compose; the download chain runs on the io scheduler.
 */
package com.zalrotia.grapes.wordmodule.util

import com.zalrotia.grapes.common.constants.CommonUrl
import android.app.Application
import com.github.salomonbrys.kotson.fromJson
import com.google.gson.Gson
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.strings.Base64Encoder as GpStringUtils
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.LightStudyPlanBean
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactoryHelper
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.concurrent.thread

/**
 * Stateless singleton: its only member that is not a method is the file-name constant, so every
 * call re-reads or rewrites the file on disk.
 */
object StudyPlanUtil {

    private const val fileName = "studyPlan.json"

    /**
     * The path is rebuilt on each call from fileManager.rootDir, and the file is not touched here;
     * existence is handled by the read and write helpers.
     */
    fun getStudyPlanFile(fileManager: FileManager): File {
        val absolutePath = fileManager.rootDir.absolutePath + File.separator + fileName
        return File(absolutePath)
    }

    /**
     * An empty file yields an empty list. Otherwise each entry's index is its position in the
     * stored JSON array; for example, the second stored plan gets index 1.
     */
    fun getCurrentStudyPlan(fileManager: FileManager, gson: Gson): List<StudyPlanBean> {
        val studyPlanText = readStudyPlanFromFile(fileManager)
        return if (studyPlanText.isEmpty()) {
            emptyList()
        } else {
            val list = gson.fromJson<List<LightStudyPlanBean>>(studyPlanText)
            list.mapIndexed { index, lightStudyPlanBean ->
                lightStudyPlanBean.toNormal().also {
                    it.index = index
                }
            }
        }
    }

    /**
     * Creating the missing file first means a first read returns an empty string instead of
     * failing. It also leaves an empty file behind, which later callers treat as no plan.
     */
    private fun readStudyPlanFromFile(fileManager: FileManager): String {
        val studyPlanFile = getStudyPlanFile(fileManager)
        if (!studyPlanFile.exists()) studyPlanFile.createNewFile()
        return studyPlanFile.readText(GpStringUtils.getUtf8())
    }

    /**
     * writeText overwrites the file completely, so callers must pass the full plan list, not a
     * change.
     */
    private fun writeStudyPlanToFile(fileManager: FileManager, content: String) {
        val studyPlanFile = getStudyPlanFile(fileManager)
        if (!studyPlanFile.exists()) studyPlanFile.createNewFile()
        studyPlanFile.writeText(content, GpStringUtils.getUtf8())
    }

    /**
     * 根据books生成学习计划，第一次生成的直接使用。
     */
    fun addDefaultStudyPlanByBookIdAndGrade(
        fileManager: FileManager,
        gson: Gson,
        daoSession: DaoSession,
        gradeApi: GradeApi,
        userApi: UserApi,
        application: Application
    ) {
        // 只有选择年级后才开始计算，才处理后续的计划生成。
        if (gradeApi.isGradeSelected() && userApi.hasSelectBook()) {
            // The user's book id is kept and passed on as the bookId argument of the volume
            // lookups below.
            val volumeId = userApi.getBookId()
            val currentGradeId = gradeApi.getGradeId()
            val studyPlanFileContent = readStudyPlanFromFile(fileManager)
            // Content made only of whitespace counts as no plan, the same as an empty file.
            if (studyPlanFileContent.isEmpty() || studyPlanFileContent.trim().isEmpty()) {
                val newVolumeId = CategoryFactoryHelper.instance
                    .getVolumeIdByGradeIdAndBookId(
                        daoSession, gradeApi, currentGradeId, volumeId
                    )
                // -1 means no volume matched this grade and book. Nothing is written, so the file
                // stays empty and the next call tries again.
                if (newVolumeId != -1L) {
                    // 计划中不存在说明是第一次打开，直接写一个固定的配置，用户第一次打开直接做课程。
                    val defaultStudyPlans =
                        getDefaultStudyPlans(newVolumeId, daoSession, gradeApi)

                    val jsonStudyPlans = gson.toJson(defaultStudyPlans)

                    // The file is written before the background thread starts, so readers never
                    // wait on that task to see the default plan.
                    writeStudyPlanToFile(fileManager, jsonStudyPlans)

                    // thread() starts the task at once on a new thread, and it receives the same
                    // list that was just serialized.
                    thread(block = DefaultStudyPlansTask(defaultStudyPlans, application))
                }
            } else {
                // The stored list is rewritten entry by entry in its original order, and the whole
                // file is written back even when no entry changed.
                val list =
                    gson.fromJson<MutableList<LightStudyPlanBean>>(studyPlanFileContent)
                //验证学习计划中是否含有自动进度计划的课程，如果有需要判断需不需要修改。
                val jsonStudyPlans = gson.toJson(
                    list.map {
                        // 10 表示自动进度的课程
                        if (it.categoryBelongType == 10) {
                            checkNeedChangeStudyPlan(
                                it, daoSession, gradeApi, volumeId, currentGradeId
                            )
                        } else {
                            it
                        }
                    }
                )
                writeStudyPlanToFile(fileManager, jsonStudyPlans)
            }
        }
    }

    /**
     * 根据年级是否变化处理自动进度中的课本
     */
    private fun checkNeedChangeStudyPlan(
        bean: LightStudyPlanBean,
        daoSession: DaoSession,
        gradeApi: GradeApi,
        bookId: Long,
        gradeId: Int
    ): LightStudyPlanBean {
        // Loads the category whose id is the plan's categoryParentId and compares it with the
        // selected book. If that lookup yields null, the !! throws.
        val wordBook = CategoryFactoryHelper.instance.getCategoryById(daoSession, bean.categoryParentId)
            .get()!!
        if (wordBook.id != bookId) {
            val newVolumeId = CategoryFactoryHelper.instance
                .getVolumeIdByGradeIdAndBookId(
                    daoSession, gradeApi, gradeId, bookId
                )
            // Example: the parent category has id 5 and the user's book is 7. The plan is replaced
            // by a bean for the volume resolved from the grade and book 7. If that lookup gives
            // -1, the old bean is kept.
            if (newVolumeId != -1L) {
                // belongType stays 10, so the replaced entry is checked again on later passes.
                return LightStudyPlanBean(
                    newVolumeId,
                    1,
                    10
                )
            }
        }
        return bean
    }

    /**
     * Always returns two entries: the resolved volume first, then a fixed volume chosen by grade
     * type. If both ids are equal, the two entries point to the same book.
     */
    private fun getDefaultStudyPlans(
        newVolumeId: Long,
        daoSession: DaoSession,
        gradeApi: GradeApi
    ): MutableList<LightStudyPlanBean> {
        // 取巧，只要下载了第一本就能学习，年级类型为1时默认是1824，其他都是1837。
        val defaultVolumeId = if (gradeApi.getGradeType() == 1) 1824L else 1837L

        val wordBook =
            CategoryFactoryHelper.instance.getWordBook(daoSession, newVolumeId)
        val defaultWordBook =
            CategoryFactoryHelper.instance.getWordBook(daoSession, defaultVolumeId)
        // 默认生成书中的第一本到计划中去
        return mutableListOf(
            LightStudyPlanBean(
                wordBook.id, wordBook.type, wordBook.belongType
            ), LightStudyPlanBean(
                defaultWordBook.id,
                defaultWordBook.type,
                defaultWordBook.belongType
            )
        )
    }

    fun saveStudyPlans(
        plans: Collection<StudyPlanBean>,
        fileManager: FileManager,
        gson: Gson,
        commonService: CommonService,
        userApi: UserApi
    ) {
        // Without a selected book, nothing is written or uploaded.
        if (userApi.hasSelectBook()) {
            //上传到服务器
            val jsonStudyPlans = gson.toJson(plans.map { studyPlanBean ->
                studyPlanBean.toLight()
            })
            //写到文件
            writeStudyPlanToFile(fileManager, jsonStudyPlans)
            // The upload runs on the io scheduler and is fire-and-forget. Its result and errors
            // are only logged, and the local file is already written, so an upload failure leaves
            // local and server copies different.
            commonService.uploadStudyPlans(
                userApi.getStudentId().toString(),
                jsonStudyPlans
            ).subscribeOn(Schedulers.io())
                .subscribe({
                    Logger.d(it)
                }, {
                    Logger.errorWithStackTrace(it)
                })
        }
    }

    /**
     * 验证从服务器上获取的学习计划
     * 如果服务器上的为空，检测是否选择了大众年级，以及是否是接受自动进度的
     * 然后生成一个默认学习计划
     */
    fun saveStudyPlans(
        plan: String?,
        fileManager: FileManager,
        gson: Gson,
        daoSession: DaoSession,
        gradeApi: GradeApi,
        userApi: UserApi,
        application: Application
    ) {
        // Any exception, including malformed server JSON, is logged and swallowed. A parse failure
        // leaves the local file untouched.
        try {
            // A missing or empty server plan falls back to default generation. That path only
            // writes a fresh plan when the local file is empty, and otherwise re-checks the
            // automatic-progress entries.
            if (GpStringUtils.isEmpty(plan)) {
                addDefaultStudyPlanByBookIdAndGrade(
                    fileManager, gson, daoSession, gradeApi, userApi, application
                )
            } else {
                // 这个时候多说明服务器上有学习计划，计划文件不存在
                val list = gson.fromJson<MutableList<LightStudyPlanBean>>(plan!!)
                // 空也就是读取数据为空，处理的方式也是生成默认的学习计划。。
                if (list.isEmpty()) {
                    // 服务器上的文件为空，生成默认的。
                    addDefaultStudyPlanByBookIdAndGrade(
                        fileManager, gson, daoSession, gradeApi, userApi, application
                    )
                } else {
                    // 直接保存到学习计划
                    writeStudyPlanToFile(fileManager, plan)
                }
            }
        } catch (e: Exception) {
            Logger.errorWithStackTrace(e)
        }
    }

    fun isStudyPlansChange(
        fileManager: FileManager, gson: Gson, newStudyPlanList: List<StudyPlanBean>
    ): Boolean {
        // Compares the stored plans with the new list by size first, then by membership, using
        // StudyPlanBean's own equality.
        val studyPlansList = getCurrentStudyPlan(fileManager, gson)
        if (studyPlansList.size != newStudyPlanList.size) {
            return true
        } else {
            var isStudyPlansChange = false
            // Order is ignored: stored [A, B] and new [B, A] give false. Duplicates are not
            // counted, so stored [A, A] against new [A, B] also gives false.
            studyPlansList.forEach {
                // 查看是否已经有了老的计划(数量完全匹配的情况下，是无序匹配的。)
                var oldIndex = newStudyPlanList.indexOf(it)
                if (oldIndex < 0) {
                    isStudyPlansChange = true
                } else {
                    // 判断这个值是否相等，如果有变化，表明有变化。
                    if (it != newStudyPlanList[oldIndex]) isStudyPlansChange = true
                }
            }
            return isStudyPlansChange
        }
    }

    /**
     * 根据使用选择的书籍下载。
     * 在下载书籍后开始验证数据，如果没有记录缓存数据，那么这个时候就算是切换年级，也不会存在没有下载问题。
     */
    fun downloadBook(
        fileManager: FileManager, categoryFactory: CategoryFactory, selectBookBean: SelectBookBean
    ): Observable<StudyPlanBean> {
        // Delegates to the categoryId overload, then maps its Boolean result to a StudyPlanBean
        // through SelectBookMapper.
        return downloadBook(fileManager, categoryFactory, selectBookBean.categoryId)
            .map(SelectBookMapper(selectBookBean))
    }

    /**
     * 准备数据
     * 1.如果不存在就先下载
     * 2.把数据保存到数据库中
     * 3.返回判断
     */
    internal fun downloadBook(
        fileManager: FileManager, categoryFactory: CategoryFactory, categoryId: Long
    ): Observable<Boolean> {
        // The URL and the cache file share the name categoryId + ".txt". For category 42 the temp
        // file is cacheDir/42.txt.
        val volumeUrl = "${CommonUrl.DOWNLOAD_BOOK_URL}$categoryId.txt"
        val tempFile = File(fileManager.cacheDir.absolutePath + File.separator + categoryId + ".txt")
        // The same tempFile instance is passed to the flatMap, the doOnNext step and the
        // completion step, and these run in the order chained here.
        return Observable.create(BookDownloadSource(volumeUrl, fileManager, categoryId))
            .subscribeOn(Schedulers.io())
            .flatMap(BookDownloadFlatMap(tempFile, categoryId))
            .doOnNext(BookDownloadConsumer(tempFile))
            .map(BookDownloadMapper)
            .map(BookDownloadUnwrapper)
            .flatMap(BookDownloadUnits(categoryFactory))
            .doOnComplete(BookDownloadComplete(tempFile))
    }

    /**
     * 验证学习计划中包含的书是否需要下载
     */
    fun checkIsNeedDownloadBookByStudyPlans(
        categoryFactory: CategoryFactory, fileManager: FileManager, gson: Gson
    ): Observable<Boolean> {
        // This also reads the file through readStudyPlanFromFile, so it creates an empty plan file
        // if none exists.
        val readStudyPlans = getCurrentStudyPlan(fileManager, gson)
        return if (readStudyPlans.isEmpty()) {
            // 没有学习计划，那么不需要下载
            Observable.just(true)
        } else {
            // 逐个检查学习计划中的单词本是否已经下载。
            Observable.fromIterable(readStudyPlans).flatMap(
                CategoryFlatMap(categoryFactory), CategoryCombiner
            ).filter(FilterPredicate).flatMap(
                DownloadFlatMap(fileManager, categoryFactory)
            ).all(AllPredicate).toObservable()
        }
    }

    /**
     * 对于本身就是下载好的，不需要继续验证。根据data来实际验证。
     */
    fun checkIsNeedDownloadBookByVolumeId(
        categoryFactory: CategoryFactory, fileManager: FileManager, volumeId: Long
    ): Observable<Boolean> {
        // The download decision is made inside VolumeDownloadFlatMap from the isCategoryDownloaded
        // result.
        return categoryFactory.isCategoryDownloaded(volumeId)
            .flatMap(VolumeDownloadFlatMap(fileManager, categoryFactory, volumeId))
    }

    /**
     * 对学习计划排序
     */
    fun sortStudyPlan(): ObservableTransformer<StudyPlanBean, StudyPlanBean> {
        // Returns the same CurrentStudyPlanTransformer object on every call.
        return CurrentStudyPlanTransformer
    }

    fun getStudyPlanBeanExtraData(
        categoryFactory: CategoryFactory, wordFactory: WordFactory
    ): ObservableTransformer<StudyPlanBean, StudyPlanBean> {
        // Builds a new transformer on each call, bound to the given factories.
        return StudyPlanExtraDataTransformer(categoryFactory, wordFactory)
    }

    /**
     * 获取分类名称
     */
    internal fun getCategoryName(
        categoryFactory: CategoryFactory, categoryId: Long, studyPlanBean: StudyPlanBean
    ): Observable<StudyPlanBean> {
        // doOnNext runs before map, and both steps get the same studyPlanBean, so the mapper sees
        // any change made by the consumer.
        return categoryFactory.getCategoryById(categoryId)
            .doOnNext(CategoryNameConsumer(studyPlanBean))
            .map(CategoryNameMapper(studyPlanBean))
    }

    internal fun getAllWordCount(
        categoryFactory: CategoryFactory, categoryId: Long, studyPlanBean: StudyPlanBean
    ): Observable<StudyPlanBean> {
        // Same consumer-then-mapper pattern, applied to the word list of categoryId.
        return categoryFactory.getAllWords(categoryId).doOnNext(WordCountConsumer(studyPlanBean))
            .map(WordCountMapper(studyPlanBean))
    }

    internal fun getLearnWordCount(
        wordFactory: WordFactory, categoryId: Long, studyPlanBean: StudyPlanBean
    ): Observable<StudyPlanBean> {
        // Same pattern again, fed by wordFactory's learned words for categoryId.
        return wordFactory.getLearnWords(categoryId).doOnNext(LearnWordConsumer(studyPlanBean))
            .map(LearnWordMapper(studyPlanBean))
    }
}
