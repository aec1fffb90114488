/*
 * Uploads one user's pending brush units and wrong logs and emits whether the server accepted
 * them. The pair passes through BrushSyncAssembler, BrushSyncSerializer and ByteArrayDecoder to
 * become a string, which CommonService.uploadBrushData sends, and ResponseSuccessPredicate reduces
 * the reply to a Boolean.
 */
package com.zalrotia.grapes.wordmodule.sync

import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.sync.BrushUnitThrift
import com.zalrotia.grapes.wordmodule.bean.sync.BrushWrongLogThrift
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * 复习同步数据上传器
 */

class BrushSyncUploader(private val commonService: CommonService,
                        private val userId: String,
                        private val wordFactory: WordFactory
) : Function<Pair<List<BrushUnitThrift>, List<BrushWrongLogThrift>>, Observable<Boolean>> {
    override fun apply(t: Pair<List<BrushUnitThrift>, List<BrushWrongLogThrift>>): Observable<Boolean> {
        return uploadBrushSync(t)
    }

    /**
     * 上传已记忆单词更新
     */
    fun uploadBrushSync(input: Pair<List<BrushUnitThrift>, List<BrushWrongLogThrift>>): Observable<Boolean> {
        // With both lists empty it emits true at once, with no network call and nothing cleared.
        return if (input.first.isEmpty() && input.second.isEmpty()) {
            Observable.just(true)
        } else {
            Observable.just(input)
                    .map(BrushSyncAssembler)
                    .map(BrushSyncSerializer)
                    .map(ByteArrayDecoder)
                    .flatMap {
                        commonService.uploadBrushData(userId, it)
                    }.map(ResponseSuccessPredicate)
                    .doOnNext {
                        // The synced records are cleared only after a true result; a false result
                        // or an error skips this step and leaves them as they were.
                        if (it) {
                            wordFactory.clearSyncedBrushUnits()
                            wordFactory.clearSyncedWrongLogs()
                        }
                    }
        }
    }
}
