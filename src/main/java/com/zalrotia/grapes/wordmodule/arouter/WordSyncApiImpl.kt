/*
 * Synchronises a user's word data and study statistics with a server and reports the outcome as
 * one Observable<Boolean>. The class is found through an ARouter path, and init must inject its
 * Dagger-provided collaborators before sync runs. sync stores the caller's token in a field that
 * later network calls read. It then zips a word flow (upload only, or upload plus download,
 * depending on the trigger) with a statistics flow that uploads local daily and detail rows,
 * stores any daily rows the server returns and clears local detail rows. When both flows emit, two
 * further syncs start in the background and are not waited on, and the emitted result is true if
 * either flow succeeded.
 */
package com.zalrotia.grapes.wordmodule.arouter

import android.app.Application
import android.content.Context
import android.provider.Settings
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.zalrotia.grapes.common.di.module.CommonVmModule
import com.zalrotia.grapes.common.strings.Base64Encoder as StringUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.base.BaseViewModel2
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDailyStatistics
import com.zalrotia.grapes.wordmodule._apis_.arouter.WordSyncApi
import com.zalrotia.grapes.wordmodule.bean.sync.GroupDailyStatThrift
import com.zalrotia.grapes.wordmodule.bean.sync.WordDailyStatThrift
import com.zalrotia.grapes.wordmodule.bean.sync.WordDetailStatThrift
import com.zalrotia.grapes.wordmodule.bean.sync.WordStatSyncThrift
import com.zalrotia.grapes.wordmodule.bean.sync.WordSyncThrift
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.sync.WordSyncDownUtil
import com.zalrotia.grapes.wordmodule.util.sync.WordSyncUtil
import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import github.hurshi.daggervminjector.annotation.BindVMModule
import github.hurshi.daggervminjector.extension.DaggerVM
import github.hurshi.daggervminjector.extension.AndroidDaggerVMInjection
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.json.JSONObject

@Route(path = "/wordmodule_init/wordmoduleWordSyncApiImpl")
@BindVMModule(module = BaseViewModel2::class, scope = CommonVmModule::class)
class WordSyncApiImpl : WordSyncApi, DaggerVM {

    @Inject
    lateinit var wordFactory: WordFactory
    @Inject
    lateinit var categoryFactory: CategoryFactory
    @Inject
    lateinit var statisticsFactory: StatisticsFactory
    @Inject
    lateinit var userPreference: UserPreference
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var commonService: CommonService
    @Inject
    lateinit var daoSession: Observable<DaoSession>
    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var fileManager: FileManager

    /**
     * Fills the lateinit fields through the Dagger VM injector using the application context. It
     * has to run before sync, because every flow reads those fields and Kotlin throws
     * UninitializedPropertyAccessException on an unset lateinit property.
     */
    override fun init(context: Context?) {
        AndroidDaggerVMInjection.inject(context
            ?.applicationContext as Application, this)
    }

    /**
     * Set by each sync call and read only when the upload, sync and background calls actually run,
     * so they all use the token from the latest sync call.
     */
    private var token: String? = null

    override fun sync(trigger: Int, t: String): Observable<Boolean> {
        this.token = t
        // 触发来源为 1 或 2 时只上传，否则上传并拉取服务端数据
        var wordSyncObservable =
            if (trigger == 2 || trigger == 1) {
                syncWordUp()
            } else {
                syncWordUpAndDown(trigger)
            }
        // zipWith pairs the nth emission of each side. If either the word flow or the statistics
        // flow emits nothing, no pair forms and neither background sync below starts.
        return wordSyncObservable.zipWith(syncStatistics())
            .doOnNext{syncBrush(trigger)}
            .doOnNext{syncStudyRecord()}
            .map {
                // Either success is enough: word true and statistics false gives true, and only
                // false with false gives false.
                it.first or it.second
            }
    }

    /**
     * 上传脏数据，成功则刷新脏数据
     */
    private fun syncWordUp(): Observable<Boolean> {
        return createWordSyncData()
            .subscribeOn(Schedulers.io())
            .flatMap {
                commonService.uploadWordData(
                    this.token!!,
                    it
                )
            }
            .doOnNext {
                // Dirty markers are refreshed only after the server accepts the upload, so a
                // failed upload leaves the rows to be sent again next time.
                if (it.success) {
                    wordFactory.refreshDirtyData()
                }
            }
            .map { it.success }
    }

    /**
     * 先拉取服务端的数据。
     * 成功则先刷新脏数据，然后保存服务端同步的数据，并更新上次同步时间
     */
    private fun syncWordUpAndDown(syncTrigger: Int): Observable<Boolean> {
        return createWordSyncData()
            .subscribeOn(Schedulers.io())
            .flatMap {
                // Read inside flatMap, at subscription, so it holds the value stored by the last
                // successful download.
                val lastSyncTime =
                    userPreference.getLong("wordcp_server_last_sync_time")
                commonService.syncWordData(
                    this.token!!,
                    lastSyncTime,
                    it
                )
            }
            .flatMap {
                // The reply is raw JSON. success, currentTime and data are all read before success
                // is checked, so a reply missing any of them fails the chain with a JSONException.
                val json = JSONObject(it)
                val b = json.getBoolean("success")
                val currentTime = json.getLong("currentTime")
                val data = json.getString("data")
                if (b) {
                    wordFactory.refreshDirtyData()
                    // The uploaded rows are marked clean first, then the server payload is
                    // applied, carrying the server's current time to be stored as the next last
                    // sync time.
                    phraseWordSyncData(data, currentTime, syncTrigger)
                } else {
                    Observable.just(b)
                }
            }
    }

    /**
     * Builds the local sync payload and turns it into a JSON string with Gson. doOnError only
     * prints the trace, and the error still reaches the subscriber.
     */
    private fun createWordSyncData(): Observable<String> {
        return WordSyncUtil.createWordSyncData(wordFactory, userPreference, context)
            .map { gson.toJson(it) }
            .map { it }
            .doOnError { it.printStackTrace() }
    }


    /**
     * Deserialises the server data as WordSyncThrift and applies it through WordSyncUtil together
     * with the trigger.
     */
    private fun phraseWordSyncData(data: String, serverCurTime: Long, syncTrigger: Int): Observable<Boolean> {
        return Observable.just(data)
            .map { gson.fromJson(it, WordSyncThrift::class.java) }
            .map { it }
            .flatMap { syncThrift ->
                WordSyncUtil.syncWordThrift(
                    syncThrift,
                    wordFactory,
                    fileManager,
                    gson,
                    categoryFactory,
                    syncTrigger,
                    userPreference
                )
            }
            .doOnNext {
                // The server time is stored only on success, so after a failed apply the next
                // download asks again from the older time. For example, a stored 4000 stays 4000
                // until an apply that came with currentTime 5000 succeeds.
                if (it) {
                    userPreference.setLong("wordcp_server_last_sync_time", serverCurTime)
                }
            }
    }

    /**
     * Each side ends in toList, so each emits a single list, possibly empty, and zip builds
     * exactly one upload from the two.
     */
    private fun syncStatistics(): Observable<Boolean> {
        return Observable
            .zip(
                getNeedSyncDailyStat(),
                getNeedSyncDetailSync(),
                BiFunction<List<WordDailyStatThrift>, List<WordDetailStatThrift>, Pair<List<WordDailyStatThrift>, List<WordDetailStatThrift>>> { dailyStat: List<WordDailyStatThrift>, detailList: List<WordDetailStatThrift> ->
                    Pair(dailyStat, detailList)
                }
            )
            .map {
                // The payload always carries the language english and the student id from UserApi
                // as a string.
                WordStatSyncThrift().apply {
                    language = "english"
                    userId = ARouter.getInstance().navigation(UserApi::class.java).getStudentId().toString()
                    // Settings.Secure.getString can return null, and in that case an empty string
                    // is sent.
                    deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
                    dailyStats = it.first
                    wordTests = it.second
                }
            }
            .map {
                gson.toJson(it)
            }
            .flatMap {
                commonService.syncStatData(
                    this@WordSyncApiImpl.token!!,
                    it
                )
            }
            .flatMap {
                // Server daily rows are stored only when the reply succeeded and carries data. A
                // success with empty data passes true straight on.
                if (it.success && !StringUtil.isEmpty(it.data)) {
                    phraseStatSyncData(it.data)
                } else {
                    Observable.just(it.success)
                }
            }
            .flatMap {
                // Detail stats are cleared only when the previous step succeeded; on success the
                // value emitted by clearDetailStat becomes the statistics result.
                if (it) {
                    statisticsFactory.clearDetailStat()
                } else {
                    Observable.just(false)
                }
            }
    }

    /**
     * The data string is itself a JSON object whose data array holds one entry per group daily
     * stat. Gson reads each entry as a GroupDailyStatThrift, and all of them are gathered into one
     * list of TUserWordDailyStatistics rows for insertSyncDailyStat, whose emission becomes the
     * result. An empty array inserts an empty list.
     */
    private fun phraseStatSyncData(data: String): Observable<Boolean> {
        return Observable.just(data)
            .map {
                JSONObject(it)
                    .getJSONArray("data")
            }
            .map {
                (0 until it.length()).map { _index ->
                    it[_index] as JSONObject
                }
            }
            .flatMap {
                Observable.fromIterable(it)
            }
            .map {
                gson.fromJson(it.toString(), GroupDailyStatThrift::class.java)
            }
            .toList()
            .toObservable()
            .flatMap {
                statisticsFactory.insertSyncDailyStat(it.map { d ->
                    TUserWordDailyStatistics(d.dateId, d.timeTotalToday, d.wordNumNew, d.wordNumReview, d.wordNumFamiliar, d.wordNumTooEasy, d.wordSum)
                })
            }
    }

    /**
     * Copies each stored daily row field by field into a WordDailyStatThrift and collects them
     * into one list.
     */
    private fun getNeedSyncDailyStat(): Observable<List<WordDailyStatThrift>> {
        // Daily rows from the day of the user module's last sync on.
        val lastSyncTime = ARouter.getInstance()
            .navigation(SyncApi::class.java)
            .getLastSyncTime()
        return statisticsFactory
            .getNeedSyncDailyStat(lastSyncTime)
            .flatMap { Observable.fromIterable(it) }
            .map {
                WordDailyStatThrift().apply {
                    dateId = it.dateId
                    timeTotalToday = it.timeTotalToday
                    wordNumNew = it.wordNumNew
                    wordNumReview = it.wordNumReview
                    wordNumFamiliar = it.wordNumFamiliar
                    wordNumTooEasy = it.wordNumTooEasy
                    wordSum = it.wordSum
                }
            }
            .toList()
            .toObservable()
    }

    /**
     * Collects every detail row the factory reports as needing sync into one list of
     * WordDetailStatThrift.
     */
    private fun getNeedSyncDetailSync(): Observable<List<WordDetailStatThrift>> {
        return statisticsFactory
            .getNeedSyncDetailStat()
            .flatMap {
                Observable.fromIterable(it)
            }
            .map {
                WordDetailStatThrift().apply {
                    startTime = it.startTime
                    endTime = it.endTime
                    // A null newWordDetail is sent as an empty string.
                    newWordDetail = it.newWordDetail ?: ""
                    reviewWordCount = it.reviewWordCount
                }
            }
            .toList()
            .toObservable()
    }

    /**
     * Starts WordSyncDownUtil.sync in the background without affecting the result. Triggers 1 and
     * 2 use the overload without userPreference, and other triggers pass it. Nothing happens while
     * token is null, and errors are only printed.
     */
    private fun syncBrush(trigger: Int) {
        token?.let {
            (if (trigger == 2 || trigger == 1) {
                WordSyncDownUtil.sync(wordFactory, commonService, it)
            } else {
                WordSyncDownUtil.sync(wordFactory, commonService, userPreference, it)
            })
                .subscribeOn(Schedulers.io())
                .subscribe({
                },
                    {
                        it.printStackTrace()
                    })
        }
    }

    /**
     * Runs WordSyncUtil.syncBrush the same way: in the background with its result ignored, errors
     * printed, and skipped while token is null.
     */
    private fun syncStudyRecord() {
        token?.let { token ->
            WordSyncUtil.syncBrush(statisticsFactory, commonService, token)
                .subscribeOn(Schedulers.io())
                .subscribe({
                },
                    {
                        it.printStackTrace()
                    })

        }
    }
}
