/*
 * Looks up words for a search screen. English prefixes and lemmas are resolved locally through
 * WordFactory, while Chinese input goes to a remote translation endpoint through CommonService.
 * The Chinese path signs the request and checks the response's errorCode. It then parses the
 * translation, basic and web sections into SearchWordBean items, passing each section's text back
 * through WordFactory to filter it into Long/String pairs. Every returned Observable subscribes on
 * Schedulers.io(), so the blocking filter call inside parsing stays off the caller's thread.
 */
package com.zalrotia.grapes.wordmodule.mvvm.model.activity

import android.support.annotation.WorkerThread
import com.zalrotia.grapes.common.exception.ServerException
import com.zalrotia.grapes.common.rx.Optional
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.SearchWordBean
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.greenrobot.essentials.StringUtils
import org.json.JSONObject
import javax.inject.Inject

class SearchWordModel @Inject constructor(
    private val wordFactory: WordFactory,
    private val commonService: CommonService,
    private val userApi: UserApi
) {

    val WORD_SEARCH_SUCCESS: Int = 0
    val WORD_SEARCH_NO_RESULT: Int = 20
    val WORD_SEARCH_TOO_LONG: Int = 60

    //得到音标显示类型
    private val isDefaultPronunciationUs by lazy { userApi.isDefaultPronunciationUs() }

    fun getSuggestionCursor(searchPrefix: String): Observable<List<SearchWordBean>> {
        return wordFactory.getSearchWords(searchPrefix, isDefaultPronunciationUs)
            .subscribeOn(Schedulers.io())
    }

    fun searchEnglishWord(content: String): Observable<Optional<TGpWord>> {
        return wordFactory.getWordByLemma(content)
            .subscribeOn(Schedulers.io())
    }

    fun searchChineseWord(content: String): Observable<List<SearchWordBean>> {
        return commonService.searchChineseWord(getSearchChineseParams(content))
            .subscribeOn(Schedulers.io())
            .flatMap {
                val json = JSONObject(it)
                // A missing errorCode makes getInt throw inside flatMap, which reaches the
                // subscriber as an error rather than a crash.
                val errorCode = json.getInt("errorCode")
                if (errorCode == WORD_SEARCH_SUCCESS) {
                    Observable.just(getSearchDataFromJson(json))
                } else {
                    // Any non-zero errorCode ends the stream with an error instead of an empty
                    // list.
                    Observable.error(ServerException(""))
                }
            }
    }

    // 解析出查询结果
    private fun getSearchDataFromJson(jsonObject: JSONObject): List<SearchWordBean> {
        val result = mutableListOf<SearchWordBean>()
        // Checked again so that a non-zero code yields an empty list; from searchChineseWord this
        // is always zero here.
        val errorCode = jsonObject.getInt("errorCode")
        if (errorCode == 0) {
            var wordBeanWithLemmas: SearchWordBean? = null
            if (jsonObject.has("translation")) {
                // getString on a JSON array returns its text, so the brackets are stripped before
                // the text is filtered.
                val translation =
                    jsonObject.getString("translation").replace("[", "").replace("]", "")
                val lemmas = filterWordFromYoudao(translation)
                wordBeanWithLemmas = SearchWordBean(
                    lemma = jsonObject.getString("query"),
                    chineseLemmaList = lemmas.toMutableList()
                )
            }
            if (jsonObject.has("basic")) {
                val basic = jsonObject.getString("basic")
                val basicJson = JSONObject(basic)
                val translation =
                    basicJson.getString("explains").replace("[", "").replace("]", "")
                val lemmas = filterWordFromYoudao(translation)
                if (wordBeanWithLemmas == null) {
                    wordBeanWithLemmas = SearchWordBean(
                        lemma = jsonObject.getString("query"),
                        chineseLemmaList = lemmas.toMutableList()
                    )
                } else {
                    // removeAll then addAll merges without duplicates and moves repeated pairs to
                    // the end: [A,B] merged with [B,C] gives [A] and then [A,B,C].
                    wordBeanWithLemmas.chineseLemmaList.removeAll(lemmas)
                    wordBeanWithLemmas.chineseLemmaList.addAll(lemmas)
                }
            }
            if (jsonObject.has("web")) {
                val wordDefinitions = jsonObject.getJSONArray("web")
                for (i in 0 until wordDefinitions.length()) {
                    val wordDefinition = wordDefinitions.getJSONObject(i)
                    val value = wordDefinition.getString("value")
                        .replace("[", "").replace("]", "")
                    val lemmas = filterWordFromYoudao(value)
                    val nextWordWithLemmas = SearchWordBean(
                        lemma = wordDefinition.getString("key"),
                        chineseLemmaList = lemmas.toMutableList()
                    )
                    // Web entries whose filtered list is empty are dropped.
                    if (nextWordWithLemmas.chineseLemmaList.isNotEmpty()) {
                        // A web entry keyed by the same text as the query is folded into the main
                        // bean; any other key becomes its own result.
                        if (wordBeanWithLemmas != null && nextWordWithLemmas.lemma == wordBeanWithLemmas.lemma) {
                            wordBeanWithLemmas.chineseLemmaList.removeAll(
                                nextWordWithLemmas.chineseLemmaList
                            )
                            wordBeanWithLemmas.chineseLemmaList.addAll(nextWordWithLemmas.chineseLemmaList)
                        } else result.add(nextWordWithLemmas)
                    }
                }
            }
            // The merged main entry is placed at index 0, ahead of the separate web entries, but
            // only if it ended up non-empty.
            if (wordBeanWithLemmas!=null && wordBeanWithLemmas.chineseLemmaList.isNotEmpty())  result.add(
                0,
                wordBeanWithLemmas
            )
        }
        return result
    }

    private fun getSearchChineseParams(content: String): Map<String, String> {
        val appKey = "YOUR_APP_KEY"
        val key = "YOUR_APP_SECRET"
        // The current time is used as the salt, so the salt and the sign change on every call.
        val salt = DateTimeUtil.getCurrentTimeMillis().toString()
        val map = mapOf(
            "q" to content,
            "from" to "zh-CHS",
            "to" to "EN",
            "appKey" to appKey,
            "salt" to salt,
            "sign" to StringUtils.md5(appKey + content + salt + key).toUpperCase()
        )
        return map
    }

    // 按词根筛选词汇
    @WorkerThread
    private fun filterWordFromYoudao(lemmas: String): List<Pair<Long, String>> {
        // blockingFirst waits on the calling thread; here that is the IO thread, because parsing
        // runs inside searchChineseWord's flatMap.
        return wordFactory.filterWordsFromSearch(lemmas).blockingFirst()
    }
}
