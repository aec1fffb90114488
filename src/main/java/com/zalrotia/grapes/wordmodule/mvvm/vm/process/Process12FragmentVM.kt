/*
 * Builds a three-option multiple-choice question for a word's translation and publishes it through
 * options. When a translation arrives, the shared list is cleared, rightIndex is picked at random,
 * and slot 2 gets the fixed "no correct answer" label. Two asynchronous loads then fill the slots:
 * the correct option (skipped when rightIndex is 3) and distractors from
 * factory.getAllTranslations. postOptions publishes only once all three slots are filled, so the
 * two results may arrive in either order.
 */
package com.zalrotia.grapes.wordmodule.mvvm.vm.process

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWord
import com.zalrotia.grapes.dbcp._apis_.dao.TGpWordTranslation
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.api.CommonService
import com.zalrotia.grapes.wordmodule.bean.Process12OptionBean
import com.zalrotia.grapes.wordmodule.statistics.WordFactory
import com.zalrotia.grapes.wordmodule.pic.PicRepository
import com.zalrotia.grapes.wordmodule.pic.VocRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import javax.inject.Inject

class Process12FragmentVM @Inject constructor(
    application: Application,
    netStatusHelper: NetStatusHelper,
    userPreference: UserPreference,
    gradeApi: GradeApi,
    userApi: UserApi,
    val factory: WordFactory,
    picRepository: PicRepository,
    vocRepository: VocRepository, commonService: CommonService
) : BaseWordDetailFragmentVM(
    application,
    netStatusHelper,
    userPreference,
    gradeApi,
    userApi,
    factory,
    picRepository,
    vocRepository,
    commonService
) {
    // 1-based position of the correct option; 3 means "no correct answer" is the right choice
    private var rightIndex = 0
    /**
     * Each entry pairs option text with whether it is the correct answer.
     */
    val options = MutableLiveData<List<Pair<String, Boolean>?>>()
    /**
     * Slots 0 and 1 hold the correct option or distractors; slot 2 always holds the "no correct
     * answer" label.
     */
    val list = arrayOfNulls<Pair<String, Boolean>>(3)
    /**
     * Matches one part-of-speech tag with its dot, such as "adj." or "aux.v.".
     */
    private val regexPos =
        "(((aux\\.v)|(n)|(v)|(vi)|(vt)|(adj)|(adv)|(prep)|(pron)|(conj)|(art)|(num)|(int)|(interj)|(abbr)|(pref))\\.)"
    private val regexChinese = "\\u4e00-\\u9fa5"
    /**
     * Appended after a tag: it matches the dot, up to two "&tag." parts, then characters until the
     * next tag, so "n" on "n.apple v.eat" yields "n.apple ".
     */
    private val regexClearEasyWord = "\\.(&$regexPos)?(&$regexPos)?((?!($regexPos)).)*"
    /**
     * Removes parenthesised segments (ASCII or full-width) that contain a Latin letter, plus tags
     * with an optional "&", so "n. apple (fruit)" trims to "apple".
     */
    private val regexClear =
        "[\\(|\uff08][^\\(\\)\uff08\uff09]*[a-zA-Z]+[^\\(\\)\uff08\uff09]*[\\)|\uff09]|($regexPos&?)"
    /**
     * Matches every character outside the regexChinese range plus a fixed set of single
     * characters; stripping these leaves the key text that distractors must avoid.
     */
    private val regexMatcher =
        "[^$regexChinese]|(\u7684)|(\u5730)|(\u5f97)|(\u628a)|(\u88ab)|(\u6bcf)|(\u4f7f)|(\u7ed9)|(\u4e3a)|(\u5411)|(\u5230)|(\u662f)|(\u4e0a)|(\u4e0b)|(\u5728)|(\u4ece)|(\u4e0d)|(\u53ef)|(\u6709)|(\u7b2c)|(\u5341)|(\u4e00)|(\u5206)|(\u4e4b)|(\u661f)|(\u671f)|(\u6708)|(\u56fd)|(\u8bed)|(\u4eba)|(\u6d32)"

    override fun wordTranslationFetched(word: TGpWord, translation: TGpWordTranslation?) {
        super.wordTranslationFetched(word, translation)
        // A null translation leaves the previous list and options untouched.
        if (translation == null) return
        // prepareQuestions fills only null slots, so stale entries must be cleared first.
        for (index in list.indices) {
            list[index] = null
        }
        val random = Math.random()
        // Thresholds of 0.333 and 0.666 give each position roughly equal odds.
        rightIndex = if (random <= 0.333) {
            1
        } else if (random <= 0.666) {
            2
        } else {
            3
        }
        val subTranslation = getSubTranslation(
            word.posFirst, Process12OptionBean(translation.id, translation.content)
        )
        list[2] = Pair("没有正确答案", rightIndex == 3)
        if (rightIndex != 3) {
            bindLifeCycle {
                (if (word.posFirst == "regular") {
                    factory.getRegularTranslation(word.id)
                } else {
                    Observable.just(subTranslation)
                }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // rightIndex is 1 or 2 here, so the correct text lands in slot 0 or 1.
                        list[rightIndex - 1] = Pair(it, true)
                        postOptions()
                    }, {
                        it.printStackTrace()
                    })
            }

        }
        // One distractor fills the free slot among 0 and 1; with rightIndex 3 both slots need one.
        val size = if (rightIndex != 3) 1 else 2
        bindLifeCycle {
            factory.getAllTranslations(
                word.id,
                word.posFirst,
                opSize = size,
                exception = subTranslation.replace(regexMatcher.toRegex(), "")
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Fewer results than needed means nothing is posted.
                    if (it != null && it.size >= size) {
                        prepareQuestions(word.posFirst, it, size)
                    }
                }, {
                    it.printStackTrace()
                })
        }
    }


    /**
     * Takes the first opSize options and puts each into the first empty slot other than the
     * correct one; with rightIndex 2, the single distractor goes to slot 0.
     */
    private fun prepareQuestions(pos: String, optionList: List<Process12OptionBean>, opSize: Int) {
        for (x in optionList.take(opSize)) {
            for (index in list.indices) {
                if (rightIndex - 1 != index && list[index] == null) {
                    list[index] = Pair(getSubTranslation(pos, x), false)
                    break
                }
            }
        }
        postOptions()
    }

    /**
     * Both loads call this; only the call that completes all three slots publishes a copy.
     */
    @Synchronized
    private fun postOptions() {
        if (list.size >= 3) {
            if (list[0] != null && list[1] != null && list[2] != null) {
                options.postValue(list.toList())
            }
        }
    }

    /**
     * Returns "" for a null option; "no_pos" and "regular" clean the whole content.
     */
    private fun getSubTranslation(pos: String, option: Process12OptionBean?): String {
        if (option == null) return ""
        val info = "${pos} ${option.id}"
        if (pos == "no_pos" || pos == "regular") {
            return getClearedOption(option.content, info)
        } else {
            // For a tag such as "adj_x", only "adj" is used.
            val z = if (pos.contains("_")) {
                pos.split("_")[0]
            } else {
                pos
            }
            val matcher = Pattern.compile("${z}${regexClearEasyWord}").matcher(option.content)
            // If no segment starts with the tag, the full content is cleaned instead.
            val op = if (matcher.find()) {
                matcher.group()
            } else {
                option.content
            }
            return getClearedOption(op, info)
        }
    }

    private fun getClearedOption(str: String, vararg extra: String): String {
        // With logging on, "@pos id" is appended, for example "apple@n 42".
        return str.replace("${regexClear}".toRegex(), "").trim() + if (LogSwitch.isEnabled() && extra.isNotEmpty()) "@${extra[0]}" else ""
    }
}
