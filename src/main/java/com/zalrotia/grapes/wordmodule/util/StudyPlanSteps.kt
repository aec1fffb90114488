/*
 * Step classes, each wrapping one RxJava callback, for the book download and study plan streams.
 * Their types line up into the download path: a cached or fetched File, its text tagged with the
 * book id, the parsed JSONArray, the flattened relation rows, and the Boolean from saving them,
 * with BookDownloadComplete deleting the temp file. Plans are paired with their downloaded flag,
 * and only those not yet downloaded go on to StudyPlanUtil.downloadBook. For display, plans are
 * sorted by index and then filled in one at a time, the consumers writing name and counts into the
 * shared StudyPlanBean and the mappers passing that same bean on.
 */
package com.zalrotia.grapes.wordmodule.util

import android.app.Application
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.dbcp._apis_.dao.TGpCategory
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordRelation
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.wordmodule.bean.LightStudyPlanBean
import com.zalrotia.grapes.wordmodule.bean.SelectBookBean
import com.zalrotia.grapes.wordmodule.bean.StudyPlanBean
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import java.io.File
import java.io.IOException

// The steps of StudyPlanUtil's streams. A book's word list is JSON, one object per unit:
// [{"unitId": 100111, "name": "Unit 1", "wordIds": [1, 2]}]; each word gets a relation row to its unit
// (sorted as listed) and a word-level row for the downloaded book (volume).

/**
 * 下载词书单词表到缓存目录（已存在则直接使用）
 */
internal class BookDownloadSource(
    private val url: String,
    private val fileManager: FileManager,
    private val categoryId: Long
) : ObservableOnSubscribe<File> {
    /**
     * A cached copy named after the category id (book 42 reads cacheDir/42.txt) is used as is, so
     * the network is hit only when that file is absent; execute() blocks the subscribing thread
     * for the whole download.
     */
    override fun subscribe(emitter: ObservableEmitter<File>) {
        val file = File(fileManager.cacheDir, "$categoryId.txt")
        try {
            if (!file.exists()) {
                val response = OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                response.use {
                    // A non-2xx status throws before anything is written, so a failed request
                    // leaves no cache file and the next subscription fetches again.
                    if (!it.isSuccessful) throw IOException("book $categoryId: HTTP ${it.code()}")
                    file.writeBytes(it.body()!!.bytes())
                }
            }
            emitter.onNext(file)
            emitter.onComplete()
        } catch (e: Exception) {
            // tryOnError delivers the error only while the downstream is still subscribed, rather
            // than routing it to the global RxJava error handler after disposal.
            emitter.tryOnError(e)
        }
    }
}

internal class BookDownloadFlatMap(private val tempFile: File, private val categoryId: Long) :
    Function<File, ObservableSource<Pair<Long, String>>> {
    /**
     * Reads the downloaded file when it exists and falls back to tempFile otherwise; the id in the
     * pair is this step's categoryId, not anything taken from the file.
     */
    override fun apply(file: File): ObservableSource<Pair<Long, String>> =
        Observable.just(categoryId to (if (file.exists()) file else tempFile).readText())
}

internal class BookDownloadConsumer(private val tempFile: File) : Consumer<Pair<Long, String>> {
    override fun accept(t: Pair<Long, String>) {
        Logger.d("book ${t.first}: ${t.second.length} chars from ${tempFile.name}")
    }
}

internal object BookDownloadMapper : Function<Pair<Long, String>, Pair<Long, JSONArray>> {
    /**
     * JSONArray throws JSONException when the text is not a JSON array, and inside an RxJava
     * Function that ends the stream with onError.
     */
    override fun apply(t: Pair<Long, String>) = t.first to JSONArray(t.second)
}

internal object BookDownloadUnwrapper : Function<Pair<Long, JSONArray>, Pair<Long, List<TGpWordRelation>>> {
    /**
     * sort is the word's position inside its own unit and restarts at 0 for every unit, so a unit
     * 100111 with wordIds [1, 2] gives rows (1, 100111, 0) and (2, 100111, 1). A unit missing
     * wordIds or unitId throws JSONException, an empty array gives an empty list, and a word
     * listed twice gets two rows.
     */
    override fun apply(t: Pair<Long, JSONArray>): Pair<Long, List<TGpWordRelation>> {
        val relations = mutableListOf<TGpWordRelation>()
        for (i in 0 until t.second.length()) {
            val unit = t.second.getJSONObject(i)
            val wordIds = unit.getJSONArray("wordIds")
            for (j in 0 until wordIds.length()) {
                relations.add(TGpWordRelation().apply {
                    wordId = wordIds.getLong(j)
                    categoryId = unit.getLong("unitId")
                    sort = j
                })
            }
        }
        return t.first to relations
    }
}

internal class BookDownloadUnits(private val categoryFactory: CategoryFactory) :
    Function<Pair<Long, List<TGpWordRelation>>, ObservableSource<Boolean>> {
    /**
     * Hands the book id and all of its rows to CategoryFactory in one call; the Boolean it emits
     * is what the download stream carries on.
     */
    override fun apply(t: Pair<Long, List<TGpWordRelation>>): ObservableSource<Boolean> =
        categoryFactory.saveBookWords(t.first, t.second)
}

internal class BookDownloadComplete(private val tempFile: File) : Action {
    override fun run() {
        tempFile.delete()
    }
}

/**
 * 下载完成后，选中的书成为学习计划中的一项
 */
internal class SelectBookMapper(private val selectBookBean: SelectBookBean) : Function<Boolean, StudyPlanBean> {
    /**
     * The incoming Boolean is not read; a missing book name becomes an empty string so
     * categoryName is never null.
     */
    override fun apply(t: Boolean): StudyPlanBean = StudyPlanBean(selectBookBean.categoryId, selectBookBean.pattern()).also {
        it.categoryName = selectBookBean.name ?: ""
    }
}

internal class CategoryFlatMap(private val categoryFactory: CategoryFactory) : Function<StudyPlanBean, ObservableSource<Boolean>> {
    override fun apply(t: StudyPlanBean): ObservableSource<Boolean> = categoryFactory.isCategoryDownloaded(t.categoryParentId)
}

/**
 * Keeps each plan next to its Boolean, such as CategoryFlatMap's downloaded flag, so the filter
 * and download steps still know which plan the flag belongs to.
 */
internal object CategoryCombiner : BiFunction<StudyPlanBean, Boolean, Pair<StudyPlanBean, Boolean>> {
    override fun apply(t1: StudyPlanBean, t2: Boolean) = t1 to t2
}

/**
 * 只留下还没下载的书
 */
internal object FilterPredicate : Predicate<Pair<StudyPlanBean, Boolean>> {
    override fun test(t: Pair<StudyPlanBean, Boolean>) = !t.second
}

internal class DownloadFlatMap(private val fileManager: FileManager, private val categoryFactory: CategoryFactory) :
    Function<Pair<StudyPlanBean, Boolean>, ObservableSource<Boolean>> {
    override fun apply(t: Pair<StudyPlanBean, Boolean>): ObservableSource<Boolean> =
        StudyPlanUtil.downloadBook(fileManager, categoryFactory, t.first.categoryParentId)
}

internal object AllPredicate : Predicate<Boolean> {
    override fun test(t: Boolean) = t
}

internal class VolumeDownloadFlatMap(
    private val fileManager: FileManager,
    private val categoryFactory: CategoryFactory,
    private val volumeId: Long
) : Function<Boolean, ObservableSource<Boolean>> {
    /**
     * An already downloaded volume short-circuits to true without any network call; otherwise the
     * result is whatever downloadBook emits for volumeId.
     */
    override fun apply(downloaded: Boolean): ObservableSource<Boolean> =
        if (downloaded) Observable.just(true) else StudyPlanUtil.downloadBook(fileManager, categoryFactory, volumeId)
}

/**
 * 按计划中的位置排序
 */
internal object CurrentStudyPlanTransformer : ObservableTransformer<StudyPlanBean, StudyPlanBean> {
    /**
     * toSortedList waits for the upstream to complete before emitting, then replays the plans
     * lowest index first; an empty upstream emits nothing.
     */
    override fun apply(upstream: Observable<StudyPlanBean>): ObservableSource<StudyPlanBean> =
        upstream.toSortedList(compareBy<StudyPlanBean> { it.index }).flatMapObservable { Observable.fromIterable(it) }
}

/**
 * 补上书名、总词数和已学词数
 */
internal class StudyPlanExtraDataTransformer(
    private val categoryFactory: CategoryFactory,
    private val wordFactory: WordFactory
) : ObservableTransformer<StudyPlanBean, StudyPlanBean> {
    /**
     * concatMap handles one plan at a time, so plans leave in the order they arrived; the three
     * lookups run in sequence, each given the same plan object, and the last lookup's emission is
     * what goes downstream.
     */
    override fun apply(upstream: Observable<StudyPlanBean>): ObservableSource<StudyPlanBean> = upstream.concatMap { plan ->
        StudyPlanUtil.getCategoryName(categoryFactory, plan.categoryParentId, plan)
            .flatMap { StudyPlanUtil.getAllWordCount(categoryFactory, plan.categoryParentId, plan) }
            .flatMap { StudyPlanUtil.getLearnWordCount(wordFactory, plan.categoryParentId, plan) }
    }
}

internal class CategoryNameConsumer(private val studyPlanBean: StudyPlanBean) : Consumer<Optional<TGpCategory>> {
    override fun accept(t: Optional<TGpCategory>) {
        studyPlanBean.categoryName = t.get()?.name ?: ""
    }
}

internal class CategoryNameMapper(private val studyPlanBean: StudyPlanBean) : Function<Optional<TGpCategory>, StudyPlanBean> {
    /**
     * Drops the lookup value and returns the bean it was built with, so once the matching consumer
     * has written into it the stream carries the updated plan; the other two mappers work the same
     * way.
     */
    override fun apply(t: Optional<TGpCategory>) = studyPlanBean
}

internal class WordCountConsumer(private val studyPlanBean: StudyPlanBean) : Consumer<Int> {
    override fun accept(t: Int) {
        studyPlanBean.allCount = t
    }
}

internal class WordCountMapper(private val studyPlanBean: StudyPlanBean) : Function<Int, StudyPlanBean> {
    override fun apply(t: Int) = studyPlanBean
}

internal class LearnWordConsumer(private val studyPlanBean: StudyPlanBean) : Consumer<Int> {
    override fun accept(t: Int) {
        studyPlanBean.learnCount = t
    }
}

internal class LearnWordMapper(private val studyPlanBean: StudyPlanBean) : Function<Int, StudyPlanBean> {
    override fun apply(t: Int) = studyPlanBean
}

/**
 * 记下为用户生成的默认学习计划
 */
internal class DefaultStudyPlansTask(
    private val defaultStudyPlans: List<LightStudyPlanBean>,
    private val application: Application
) : () -> Unit {
    /**
     * Tracks one event per plan, all under the same event name, so an empty list tracks nothing.
     */
    override fun invoke() {
        defaultStudyPlans.forEach {
            Logger.i("default study plan: ${it.categoryParentId}")
            EventTracker.trackEvent(application, "默认学习计划")
        }
    }
}
