/*
 * Formats word collocations for display and loads the words related to a collocation.
 * highlightWordFromColloc normalizes the English text through cleanEng and cleanCollocStr, then
 * bolds (and can color) the tokens whose 1-based positions are listed in wordIndex.
 * getFilteredRelativeWordsByCollocId builds one Observable per word id, starting with the given
 * word and then the ids parsed from relativeWords. Each one pairs a word with its translation and
 * starts an audio lookup that later fills a LiveData on the main thread. scanPicFiles refills a
 * caller-owned list with ids taken from picture file names.
 */
package com.zalrotia.grapes.wordmodule.util

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.zalrotia.grapes.common.strings.Base64Encoder
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordColloc
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.filecp.storage.FileManager
import com.zalrotia.grapes.mvvmmodule.mvvm.vm.BaseViewModel
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.regex.Pattern

/**
 * 单词搭配操作
 */
object ProcessHelper {

    /**
     * @param context 上下文
     * @param colloc 搭配
     * @param green 高亮是否是绿色
     */
    fun highlightWordFromColloc(context: Context, colloc: TGpWordColloc, green: Boolean): CharSequence {
        // Each token is appended with a trailing space, so a non-empty result always ends in a
        // space.
        var highLightedSeq: CharSequence = ""

        val wIdx = colloc.wordIndex
        // Splits on commas and any spaces around them, so "1, 3" gives ["1","3"]; these are
        // compared as strings with i + 1.
        val wordIndices = wIdx.split("\\s*,\\s*".toRegex()).toList()
        // Punctuation stays attached to the word before it, so "take off,now" becomes the tokens
        // "take", "off," and "now", and each of these counts as one position.
        val collocStr = cleanCollocStr(cleanEng(colloc.collocEng))
        // Leading whitespace is not trimmed, so an empty first token would take position 1 and
        // shift every index after it.
        collocStr.split("\\s+".toRegex())
                .forEachIndexed { i, n ->
                    val wordEntry: CharSequence = if (wordIndices.contains((i + 1).toString())) {
                        val spannableStr = SpannableString(n)
                        val boldSpan = StyleSpan(Typeface.BOLD)
                        // The span covers the whole token, including any punctuation stuck to it.
                        spannableStr.setSpan(boldSpan, 0, n.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        if (green) {
                            // The color is added only when green is true; otherwise the token is
                            // bold in the default text color.
                            spannableStr.setSpan(ForegroundColorSpan(ColorResolver.getColor(context, R.color.app_main_color)),
                                    0, n.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }

                        spannableStr
                    } else {
                        n
                    }

                    // TextUtils.concat keeps the spans of its parts.
                    highLightedSeq = TextUtils.concat(highLightedSeq, wordEntry, " ")
                }

        return highLightedSeq
    }

    /**
     * 读取相关单词
     */
    fun getFilteredRelativeWordsByCollocId(baseViewModel: BaseViewModel,
                                           wordFactory: WordFactory,
                                           vocRepository: VocRepository,
                                           tGpWordColloc: TGpWordColloc, wordId: Long,
                                           groupId: Int): Single<List<Triple<TGpWord, TGpWordTranslation, MutableLiveData<File?>>>> {
        // The stop words must load first, because the list of related ids is filtered against them
        // inside this flatMap.
        return wordFactory.getStopWord().flatMap {
            val obs = ArrayList<Observable<Triple<TGpWord?, TGpWordTranslation?, MutableLiveData<File?>>>>()
            // The requested word is added first and is never checked against the stop words.
            obs.add(prepareRelativeWordsByWordId(baseViewModel, wordFactory, vocRepository, wordId, groupId))

            if (!Base64Encoder.isEmpty(tGpWordColloc.relativeWords)) {
                val relativeWords = tGpWordColloc.relativeWords
                (relativeWords.split(";").map {
                    // Takes the first comma field of each ";" entry as an id; a non-numeric field
                    // throws and turns into the Single's error.
                    it.split(",")[0].toLong()
                }).filter { wId -> wId > 0 && !it.contains(wId) }
                        .forEach { relativeWordId ->
                            obs.add(prepareRelativeWordsByWordId(baseViewModel, wordFactory, vocRepository, relativeWordId, groupId))
                        }
            }

            // concat subscribes to the sources in order, so the output keeps this order; the
            // filter below drops any entry that lacks a word or a translation.
            Observable.concat(obs)
        }.filter { it.first != null && it.second != null }
                .map { Triple(it.first!!, it.second!!, it.third) }
                .toList()
    }

    private fun prepareRelativeWordsByWordId(baseViewModel: BaseViewModel,
                                             wordFactory: WordFactory, vocRepository: VocRepository,
                                             wordId: Long,
                                             groupId: Int): Observable<Triple<TGpWord?, TGpWordTranslation?, MutableLiveData<File?>>> {
        // zipWith emits a pair only after both lookups have produced a value.
        return wordFactory.getWordById(wordId)
                .zipWith(wordFactory.getWordTranslation(wordId, groupId))
                .map { (word, translation) ->
                    val voc = MutableLiveData<File?>()
                    // The LiveData is returned empty right away and is filled later, once the
                    // audio lookup finishes.
                    if (word != null) {
                        getWordVoc(baseViewModel, vocRepository, word.id, voc)
                    }
                    val value = Triple<TGpWord?, TGpWordTranslation?, MutableLiveData<File?>>(word, translation.get(), voc)
                    value
                }
    }

    /**
     * 绑定单词音频
     */
    private fun getWordVoc(baseViewModel: BaseViewModel, vocRepository: VocRepository, wordId: Long,
                           voc: MutableLiveData<File?>) {
        // The value is set on the main thread, as LiveData.setValue requires, and the subscription
        // is registered with the view model so it can be disposed along with it.
        val disposable = vocRepository.getWordVoc(wordId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { voc.value = it }

        baseViewModel.addDisposable(disposable)
    }

    /**
     * 清理搭配文本
     */
    fun cleanCollocStr(string: String): String {
        // Puts a space after ",", "?", "/", "!" and ";" and then collapses runs of whitespace, so
        // both "a,b" and "a, b" end as "a, b".
        val formattedStr = cleanEng(string)
                .replace(",".toRegex()      , ", ")
                .replace("\\?".toRegex()    , "\\? ")
                .replace("\\/".toRegex()     , "\\/ ")
                .replace("!".toRegex()     , "! ")
                .replace(";".toRegex()     , "; ")

        return formattedStr.replace("\\s+".toRegex(), " ")
    }

    /**
     * 规范标点符号
     */
    fun cleanEng(string: String): String {
        // Converts full-width punctuation to ASCII; the escaped replacements produce plain ".",
        // "\"" and "?".
        return string.replace("。".toRegex()     , "\\.")
                .replace("，".toRegex()    , ",")
                .replace("、".toRegex()    , ",")
                .replace("‘".toRegex()    , "'")
                .replace("’".toRegex()    , "'")
                .replace("“".toRegex()    , "\\\"")
                .replace("”".toRegex()    , "\\\"")
                .replace("！".toRegex()    , "!")
                .replace("？".toRegex()    , "\\?")
                .replace("；".toRegex()    , ";")
                .replace("：".toRegex()    , ":")
                .replace("（".toRegex()    , "(")
                .replace("）".toRegex()    , ")")
                .replace("\\s+".toRegex(), " ")
    }

    /**
     * 清理英文搭配
     */
    fun cleanInputStr(string: CharSequence): CharSequence {
        // Removes everything except ASCII letters, so "Take-off 2" becomes "Takeoff".
        return Pattern.compile("[^a-zA-Z]+").matcher(string).replaceAll("")
    }

    /**
     * 扫描图片文件
     */
    fun scanPicFiles(fileManager: FileManager, allPicFiles: MutableList<Long>): Observable<MutableList<Long>> {
        // Matches only names made of "c_" followed by digits.
        val picFilePattern: Pattern = Pattern.compile("^c_[0-9]+$")
        // The list is cleared on each subscription and then refilled on an io thread; the same
        // list instance is what gets emitted.
        return Observable.just(fileManager).subscribeOn(Schedulers.io())
                .doOnSubscribe { allPicFiles.clear() }
                .doOnNext { manager ->
                    manager.getPicDir().listFiles()?.forEach { file ->
                        if (picFilePattern.matcher(file.name).matches()) {
                            // The name is known to be all digits, but a digit run too long for a
                            // Long still throws and ends the stream with an error.
                            allPicFiles.add(file.name.removePrefix("c_").toLong())
                        }
                    }
                }
                .map { allPicFiles }
    }
}
