/*
 * Implements listen-module syncing. The main-priority sync does nothing and emits true. The
 * second-priority sync reads pending local data, turns it into a Thrift object, serializes it and
 * Base64-encodes it, then sends it with the last stored sync time and saves the server's reply.
 * The nested mapper objects are the steps of that chain. Errors are printed through doOnError but
 * still reach the subscriber.
 */
package com.zalrotia.grapes.listenmodule.util

import com.zalrotia.grapes.common.annotation.ActivityScope
import com.zalrotia.grapes.common.strings.Base64Encoder
import com.zalrotia.grapes.common.strings.ThriftSerializer
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.listenmodule._apis_.ListenSyncApi
import com.zalrotia.grapes.listenmodule.api.CommonService
import com.zalrotia.grapes.listenmodule.bean.answer.ListenAnswer as LiMockTf
import com.zalrotia.grapes.listenmodule.bean.answer.LiTrainLogTf
import com.zalrotia.grapes.listenmodule.bean.answer.TrainCatalogue as LiTrainCatalogueTf
import com.zalrotia.grapes.listenmodule.bean.answer.TrainSyncTf as LiTrainSyncTf
import com.zalrotia.grapes.listenmodule.db.ListenFactory
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.json.JSONObject
import javax.inject.Inject

@ActivityScope
class ListenSyncApiImpl @Inject constructor(
    private val commonService: CommonService,
    private val userPreference: UserPreference,
    private val listenFactory: ListenFactory
) : ListenSyncApi {

    /**
     * Emits true at once and makes no request.
     */
    override fun syncMainPriority(trigger: Int, token: String): Observable<Boolean> {
        return Observable.just(true)
    }

    override fun syncSecondPriority(trigger: Int, token: String): Observable<Boolean> {
        // The pending data arrives as a Triple of training logs, catalogues and mock answers.
        return ListenSyncUtil.getNeedSyncData(listenFactory)
            .flatMap {
                // Any trigger other than 1 or 2 sends a request even when all three lists are
                // empty, so trigger 0 always syncs.
                if (trigger != 1 && trigger != 2) {
                    doSync(it, token)
                } else {
                    // triggers 1 and 2 skip the request when there is nothing to sync
                    if (it.first.isNotEmpty() || it.second.isNotEmpty() || it.third.isNotEmpty()) {
                        doSync(it, token)
                    } else {
                        Observable.just(true)
                    }
                }
            }.doOnError(SyncErrorLogger)
    }

    /**
     * Each map step consumes the previous step's output type, so the steps must stay in this
     * order. The last sync time defaults to 0 when the preference was never set.
     */
    private fun doSync(
        triple: Triple<List<LiTrainLogTf>, List<LiTrainCatalogueTf>, List<LiMockTf>>,
        token: String
    ) =
        Observable.just(triple)
            //0.1准备好请求服务器时要传递的参数
            .map(TripleToSyncTfMapper)//Triple转换为 LiTrainSyncTf
            .map(SyncTfSerializer)//LiTrainSyncTf序列化为ThriftBytes
            .map(ThriftBytesToStringMapper) //ThriftBytes开始Base64序列化
            //0.2发起远程同步请求
            .flatMap { commonService.liTrainSyncUpAndDown(token, userPreference.getLong("listenmodule_specialized_training_server_last_sync_time", 0), it) }
            //1.收到远程同步结果
            .flatMap {
                // If the success, currentTime or data key is missing, a JSONException is thrown
                // and the stream ends with an error.
                val successJson = JSONObject(it)
                val success = successJson.getBoolean("success")
                val currentTime = successJson.getLong("currentTime")
                val data = successJson.getString("data")
                // Data and the server's currentTime are saved only on success; otherwise the chain
                // emits false.
                if (success) {
                    ListenSyncUtil.saveSyncResult(listenFactory, userPreference, data, currentTime)
                } else {
                    Observable.just(success)
                }
            }

    /**
     * Copies the three lists into a new LiTrainSyncTf: first into logList, second into
     * catalogueList, third into examMockList.
     */
    object TripleToSyncTfMapper : Function<Triple<List<LiTrainLogTf>, List<LiTrainCatalogueTf>, List<LiMockTf>>, LiTrainSyncTf> {

        override fun apply(it: Triple<List<LiTrainLogTf>, List<LiTrainCatalogueTf>, List<LiMockTf>>): LiTrainSyncTf {
            val d = LiTrainSyncTf()
            d.logList = it.first
            d.catalogueList = it.second
            d.examMockList = it.third
            return d
        }
    }

    object SyncTfSerializer : Function<LiTrainSyncTf, ByteArray> {

        override fun apply(it: LiTrainSyncTf): ByteArray {
            // Produces the Thrift bytes that the next step encodes.
            return ThriftSerializer.serialize(it)
        }
    }

    object ThriftBytesToStringMapper : Function<ByteArray, String> {
        /**
         * This Base64 text is the payload passed to liTrainSyncUpAndDown.
         */
        override fun apply(it: ByteArray): String {
            return Base64Encoder.encode(it)
        }
    }

    object SyncErrorLogger : Consumer<Throwable> {
        /**
         * The error is only printed here; doOnError does not swallow it, so the subscriber still
         * receives onError.
         */
        override fun accept(t: Throwable) {
            t.printStackTrace()
        }
    }

}
