package com.zalrotia.grapes.wordmodule.util.sync

import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.sync.BrushSyncRepository
import com.zalrotia.grapes.wordmodule.sync.BrushSyncUploader
import com.zalrotia.grapes.wordmodule.sync.PageFetcher
import com.zalrotia.grapes.wordmodule.sync.SyncResponseParser
import io.reactivex.Observable

/**
 * 刷词数据同步：上传本地变动，需要时再拉取服务器上自上次同步以来的数据
 */
object WordSyncDownUtil {

    /**
     * 只上传
     */
    fun sync(wordFactory: WordFactory, commonService: CommonService, token: String): Observable<Boolean> =
        wordFactory.getNeedSyncBrushData().flatMap(BrushSyncUploader(commonService, token, wordFactory))

    /**
     * 上传后拉取
     */
    fun sync(wordFactory: WordFactory, commonService: CommonService, userPreference: UserPreference, token: String): Observable<Boolean> =
        sync(wordFactory, commonService, token).flatMap { uploaded ->
            Observable.just("1")
                .flatMap(PageFetcher(commonService, token, userPreference.getLong(BrushSyncRepository.KEY_LAST_SYNC_TIME, 0L)))
                .flatMap(SyncResponseParser(wordFactory, userPreference))
                .map { it && uploaded }
        }
}
