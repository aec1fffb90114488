/*
 * Syncs the word module with the server in two tiers. The main tier zips the word-log sync with
 * the statistics sync, and the second tier zips the brush sync, the statistics-side brush sync and
 * the homework upload. Each tier emits true only when every part does. Triggers 1 and 2 take an
 * upload-only path. Other triggers also store the data the server sends back and record its time
 * under KEY_SERVER_LAST_SYNC_TIME. WordFactory's dirty marks are cleared only after the server
 * reports success.
 */
package com.zalrotia.grapes.wordmodule.userdata

import android.app.Application
import android.provider.Settings
import com.google.gson.Gson
import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.dbcp._apis_.dao.TUserWordDailyStatistics
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.homeworkmodule._apis_.HomeworkApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.api2.WordService
import com.zalrotia.grapes.wordmodule.bean.sync.GroupDailyStatThrift
import com.zalrotia.grapes.wordmodule.bean.sync.WordDailyStatThrift
import com.zalrotia.grapes.wordmodule.bean.sync.WordDetailStatThrift
import com.zalrotia.grapes.wordmodule.bean.sync.WordStatSyncThrift
import com.zalrotia.grapes.wordmodule.bean.sync.WordSyncThrift
import com.zalrotia.grapes.wordmodule.statistics.CategoryFactory
import com.zalrotia.grapes.wordmodule.statistics.StatisticsFactory
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.util.sync.WordSyncDownUtil
import com.zalrotia.grapes.wordmodule.util.sync.WordSyncUtil
import io.reactivex.Observable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import javax.inject.Inject

/**
 * 单词模块与服务器的同步：主优先级为单词学习记录与学习统计，次优先级为刷词数据、学习记录与作业
 */
@ActivityScope
class WordServiceImpl @Inject constructor(
    private val wordFactory: WordFactory,
    private val categoryFactory: CategoryFactory,
    private val statisticsFactory: StatisticsFactory,
    private val userPreference: UserPreference,
    private val application: Application,
    private val commonService: CommonService,
    private val gson: Gson,
    private val fileManager: FileManager,
    private val userApi: UserApi,
    private val homeworkApi: HomeworkApi
) : WordService {

    /**
     * zipWith pairs the first item of each stream. An error in either ends the result with an
     * error, and both flags must be true.
     */
    override fun syncMainPriority(trigger: Int, lastSyncTime: Long, token: String): Observable<Boolean> =
        syncWord(trigger, token).zipWith(syncStatistics(lastSyncTime, token)).map { it.first && it.second }

    override fun syncSecondPriority(trigger: Int, lastSyncTime: Long, token: String): Observable<Boolean> {
        // 触发来源为 1 或 2 时只上传
        val brush = if (trigger == 1 || trigger == 2) {
            WordSyncDownUtil.sync(wordFactory, commonService, token)
        } else {
            WordSyncDownUtil.sync(wordFactory, commonService, userPreference, token)
        }
        // subscribeOn applies only to the brush stream; the other two zipped streams are
        // subscribed on the caller's thread unless they switch threads themselves. last(true)
        // reduces the homework stream to one value, and that value is true if the stream completes
        // empty.
        return brush.subscribeOn(Schedulers.io())
            .zipWith(WordSyncUtil.syncBrush(statisticsFactory, commonService, token))
            .zipWith(homeworkApi.uploadFinishHomework().last(true).toObservable())
            .map { it.first.first && it.first.second && it.second }
    }

    /**
     * 触发来源为 1 或 2 时只上传脏数据，否则上传后存入服务器的数据并记下服务器时间
     */
    private fun syncWord(trigger: Int, token: String): Observable<Boolean> {
        // Builds the word sync data on the IO scheduler and serializes it to JSON.
        val data = WordSyncUtil.createWordSyncData(wordFactory, userPreference, application)
            .subscribeOn(Schedulers.io())
            .map { gson.toJson(it) }
        return if (trigger == 1 || trigger == 2) {
            // Upload only: dirty marks are cleared on success, and nothing from the server is
            // stored.
            data.flatMap { commonService.uploadWordData(token, it) }
                .doOnNext { if (it.success) wordFactory.refreshDirtyData() }
                .map { it.success }
        } else {
            // Sends the server time stored by the last successful full sync, or 0 if none has been
            // stored yet.
            data.flatMap { commonService.syncWordData(token, userPreference.getLong(KEY_SERVER_LAST_SYNC_TIME, 0L), it) }
                .flatMap {
                    // JSONObject and the getters throw on malformed JSON or a missing key, which
                    // ends the stream with an error.
                    val json = JSONObject(it)
                    if (json.getBoolean("success")) {
                        // 上传已被接受，清除脏数据后再存入服务器的数据
                        wordFactory.refreshDirtyData()
                        val currentTime = json.getLong("currentTime")
                        // The server time is stored only if saving the downloaded data succeeds.
                        // Otherwise the next full sync sends the older time again.
                        WordSyncUtil.syncWordThrift(
                            gson.fromJson(json.getString("data"), WordSyncThrift::class.java),
                            wordFactory, fileManager, gson, categoryFactory, trigger, userPreference
                        ).doOnNext { saved -> if (saved) userPreference.setLong(KEY_SERVER_LAST_SYNC_TIME, currentTime) }
                    } else {
                        // A rejected upload leaves the dirty marks in place, so the same data is
                        // sent on the next sync.
                        Observable.just(false)
                    }
                }
        }
    }

    /**
     * 上传每日统计与学习明细，存入服务器合并后的每日统计，然后清除已上传的明细
     */
    private fun syncStatistics(lastSyncTime: Long, token: String): Observable<Boolean> =
        statisticsFactory.getNeedSyncDailyStat(lastSyncTime)
            .zipWith(statisticsFactory.getNeedSyncDetailStat())
            .subscribeOn(Schedulers.io())
            .map { (daily, details) ->
                WordStatSyncThrift().apply {
                    language = "english"
                    userId = userApi.getStudentId().toString()
                    // Falls back to an empty string if the platform returns no device id.
                    deviceId = Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
                    // Each unsynced day becomes one WordDailyStatThrift, copied field by field by
                    // toThrift.
                    dailyStats = daily.map { toThrift(it) }
                    wordTests = details.map {
                        WordDetailStatThrift().apply {
                            startTime = it.startTime
                            endTime = it.endTime
                            newWordDetail = it.newWordDetail ?: ""
                            reviewWordCount = it.reviewWordCount
                        }
                    }
                }
            }
            .flatMap { commonService.syncStatData(token, gson.toJson(it)) }
            .flatMap { response ->
                if (response.success && !response.data.isNullOrEmpty()) {
                    // The response's data field is itself a JSON string whose "data" array holds
                    // the merged daily entries. Each entry is read again through Gson and
                    // converted with fromThrift.
                    val array = JSONObject(response.data).getJSONArray("data")
                    val list = (0 until array.length()).map {
                        fromThrift(gson.fromJson(array.getJSONObject(it).toString(), GroupDailyStatThrift::class.java))
                    }
                    statisticsFactory.insertSyncDailyStat(list)
                } else {
                    // A success with no data skips the insert but still counts as success, so the
                    // uploaded details are cleared next. On failure the details are kept for the
                    // next sync.
                    Observable.just(response.success)
                }
            }
            .flatMap { success -> if (success) statisticsFactory.clearDetailStat() else Observable.just(false) }

    private fun toThrift(it: TUserWordDailyStatistics) = WordDailyStatThrift().apply {
        dateId = it.dateId
        timeTotalToday = it.timeTotalToday
        wordNumNew = it.wordNumNew
        wordNumReview = it.wordNumReview
        wordNumFamiliar = it.wordNumFamiliar
        wordNumTooEasy = it.wordNumTooEasy
        wordSum = it.wordSum
    }

    /**
     * The constructor arguments are positional, so their order must stay the same as
     * TUserWordDailyStatistics's parameters. toThrift copies the same seven fields in the other
     * direction.
     */
    private fun fromThrift(it: WordDailyStatThrift) = TUserWordDailyStatistics(
        it.dateId, it.timeTotalToday, it.wordNumNew, it.wordNumReview, it.wordNumFamiliar, it.wordNumTooEasy, it.wordSum
    )

    companion object {
        // Preference key for the server time of the last successful full word sync. In this class,
        // only syncWord reads and writes it.
        const val KEY_SERVER_LAST_SYNC_TIME = "wordcp_server_last_sync_time"
    }
}
