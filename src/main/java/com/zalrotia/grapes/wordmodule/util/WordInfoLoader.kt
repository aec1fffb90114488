/*
 * Fetches extended information for the given word ids from the network, gathers the collocations
 * and collocation relations of every returned word, and stores both through WordFactoryHelper,
 * emitting whether saving succeeded. A timeout or connection failure makes the request run once
 * more before the error reaches the caller; other errors pass straight through.
 */
package com.zalrotia.grapes.wordmodule.util

import com.zalrotia.grapes.dbcp._apis_.dao.DaoSession
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordCollocRel
import com.zalrotia.grapes.netcp._apis_.BaseBean
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.WordInfoBean
import com.zalrotia.grapes.wordmodule.statistics.WordFactoryHelper
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.net.ConnectException
import java.util.concurrent.TimeoutException

/**
 * 单词拓展信息加载
 *
 */
internal object WordInfoLoader {

    /**
     * 保存word拓展信息，返回值代表表示是否保存成功
     */
    fun loadWordInfoFromNet(commonService: CommonService, daoSession: DaoSession, wordIds: String)
            : Observable<Boolean> {
        // retry(1, ...) resubscribes at most once, so two network failures in a row end with the
        // second error.
        return commonService.getWordInfo(wordIds).map(CollocSaver(daoSession))
                .retry(1, NetworkErrorPredicate)
    }

    /**
     * 重试条件，超时或者连接异常则重试一次
     */
    private object NetworkErrorPredicate : Predicate<Throwable> {

        override fun test(t: Throwable): Boolean {
            // The is checks also match subclasses of these two exception types.
            return t is TimeoutException || t is ConnectException
        }

    }

    private class CollocSaver(private val daoSession: DaoSession) : Function<BaseBean<Map<Long, WordInfoBean>>, Boolean> {

        override fun apply(t: BaseBean<Map<Long, WordInfoBean>>) = saveCollocations(t)

        /**
         * An unsuccessful response yields false without touching the database.
         */
        private fun saveCollocations(it: BaseBean<Map<Long, WordInfoBean>>) = if (it.success) {
            val collocationList: MutableList<TGpWordColloc> = mutableListOf()
            val collocationRelList: MutableList<TGpWordCollocRel> = mutableListOf()
            // Words with null or empty lists add nothing, so an empty data map leads to two empty
            // inserts.
            it.data.values.forEach { wordInfoBean ->
                if (!wordInfoBean.grapeWordCollocList.isNullOrEmpty()) {
                    collocationList.addAll(wordInfoBean.grapeWordCollocList)
                }

                if (!wordInfoBean.grapeWordCollocRelList.isNullOrEmpty()) {
                    collocationRelList.addAll(wordInfoBean.grapeWordCollocRelList)
                }
            }
            // Because of &&, relations are inserted only if the collocation insert returned true,
            // and the result is true only when both succeed.
            WordFactoryHelper.instance.insertCollocList(daoSession, collocationList)
                    && WordFactoryHelper.instance.insertCollocRelList(daoSession, collocationRelList)

        } else false
    }

}
