/*
 * Runs a fill-in-the-blank exercise: the view model's question list becomes a flex row of
 * GpEditText blanks that share one on-screen simpleKeyboard. Each keystroke is graded by comparing
 * the first cleaned letter typed with the first letter of that blank's tag. The edittexts list
 * keeps the blanks in creation order, and each text watcher checks only its own index. A wrong
 * letter reports NO. When every blank is right, the result is YES and, as with the no button, the
 * answer view appears with translation, hint and optional pronunciation. The hint text is carried
 * in btnHint.tag, set from the colloc data.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.transition.ChangeBounds
import android.support.transition.Fade
import android.support.transition.TransitionSet
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.google.android.flexbox.FlexboxLayoutManager
import com.zalrotia.grapes.common.dimension.dp2PxF
import com.zalrotia.grapes.common.transition.TransitionHelper
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.CollocQuestionAdapter
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.databinding.FragmentProcess40And50Binding
import com.zalrotia.grapes.wordmodule.mvvm.ui.view.EdittextInputBgDrawable
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process40And50FragmentVM
import com.zalrotia.grapes.wordmodule.util.ProcessHelper
import com.zalrotia.grapes.wordmodule.util.loadPicOrSvgByGlide
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpEditText
import com.jakewharton.rxbinding2.view.RxView
import aldevik.github.com.expand_support.transition.ExpandTransition
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.wordmodule_fragment_process40_and_50.*
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class Process40And50Fragment<T : Process40And50FragmentVM> : BaseProcessFragment<T>() {
    @Inject
    lateinit var userApi: UserApi

    /**
     * Set when the picture data has neither a path nor a second value, so that the colloc observer
     * can show the hint again once the hint text actually arrives.
     */
    private var showHintDefault = false

    /**
     * Blanks in the order the adapter created them; a blank's position here is the index its
     * watcher passes to checkUserInput.
     */
    private val edittexts = ArrayList<GpEditText>()

    /**
     * Background for blanks that are empty or answered wrongly; it needs an attached context,
     * because of context!!, the first time it is read.
     */
    private val etBg: Drawable? by lazy {
        EdittextInputBgDrawable(
            20f.dp2PxF(),
            3f.dp2PxF(),
            1f.dp2PxF(),
            ColorResolver.getColorC(context!!, R.color.statistics_bar_unlearn)
        )
    }
    /**
     * Background swapped in once a blank holds the correct answer.
     */
    private val etEmptyBg by lazy {
        VectorDrawableCompat.create(resources, R.drawable.wordmodule_edittext_empty_bg, context?.theme)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The view model is assigned to the binding before the root view is returned, so layout
        // expressions can read it from the first bind.
        val binding = DataBindingUtil.inflate<FragmentProcess40And50Binding>(inflater,
                R.layout.wordmodule_fragment_process40_and_50,
                container,
                false)?.apply {
            vm = this@Process40And50Fragment.vm
        }
        return binding?.root
    }

    /**
     * Views are configured and click streams wired before the LiveData observers are registered in
     * fetchData.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        initClickListeners()
        fetchData()
    }

    private fun fetchData() {
        // A null pair hides the picture. A pair whose two values are both null means there is no
        // picture, so the hint is revealed instead. Otherwise the picture expands in while the
        // question list's bounds animate.
        vm.pic.observe(this, Observer { pair ->
            if (pair == null) {
                if (picImg.visibility != View.GONE) picImg.visibility = View.GONE
            } else {
                val path = pair?.first
                if (path == null && pair?.second == null) {
                    //没有图片的
                    showHintDefault = true
                    showHint()
                } else {
                    TransitionHelper.runWithTransition(scrollConstraintLayout, TransitionSet().addTransition(
                            ChangeBounds().addTarget(questionRecycleView))
                            .addTransition(ExpandTransition().startScale(0F).fade(false).addTarget(picImg))) {
                        if (picImg.visibility != View.VISIBLE) {
                            picImg.visibility = View.VISIBLE
                        }
                        // Resets the button to its default label, covering any hint text shown
                        // earlier.
                        btnHint.text = getString(R.string.btn_hint)
                        loadPicOrSvgByGlide(this, picImg, pair)
                    }
                }
            }
        })
        // Rebuilding clears old views and blanks so that indices restart at zero. The adapter
        // calls back once per blank: the blank's index is the list size before it is added, and
        // only the first blank takes focus. For example, the third callback gets index 2.
        vm.question.observe(this, Observer { txts ->
            if (txts?.isNotEmpty() == true) {
                questionRecycleView.removeAllViews()
                edittexts.clear()
                questionRecycleView.layoutManager = FlexboxLayoutManager(context)
                val adapter = CollocQuestionAdapter(txts) {
                    val et = getDefaultEt(it, edittexts.size)
                    edittexts.add(et)
                    simpleKeyboard.attachInput(et)
                    if (edittexts.size <= 1)
                        showKeyboard(et)
                }
                questionRecycleView.adapter = adapter
            } else {
                questionRecycleView.removeAllViews()
            }
        })
        // Shows the US or UK phonetic depending on vm.isUs(); null clears both texts without
        // animation.
        vm.word.observe(this, Observer { word ->
            if (word == null) {
                wordTv.text = ""
                phoneticTv.text = ""
            } else {
                TransitionHelper.runWithTransition(scrollConstraintLayout, Fade()) {
                    wordTv.text = word.lemma
                    phoneticTv.text = if (vm.isUs()) word.phoneticUs() else word.phoneticUk()
                }
            }
        })

        // Stores the hint text on btnHint.tag and re-parses the picture. If the no-picture case
        // was already seen, the hint is shown again now that its text exists.
        vm.colloc.observe(this, Observer {
            if (it == null) return@Observer
            vm.parsingPic()
            btnHint.tag = it.collocCn
            if (showHintDefault) showHint()
        })
        // A change in the user's picture permission re-runs picture parsing, which can flip
        // between the picture and hint-only states.
        vm.userPicPermissionLiveData.observe(this, Observer {
            if (it == null) return@Observer
            vm.parsingPic()
        })
    }

    private fun initViews() {
        //不滚动
        questionRecycleView.isNestedScrollingEnabled = false
        picImg.layoutParams = ConstraintLayout.LayoutParams(-1, (UiUtil.getScreenW().toFloat() / 2).toInt())
    }

    private fun initClickListeners() {
        // throttleFirst passes the first tap and drops further taps for the next 2 seconds; the
        // voice triggers below use 1 second.
        RxView.clicks(btnHint).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            showHint()
        }
        RxView.clicks(btnNo).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            vm.setResult(ProcessResult.NO)
            // Giving up fills every blank with its full tag answer in the correct colour before
            // the answer view is revealed.
            edittexts.forEachIndexed { index, editText ->
                setEtUserInput(editText, true, index)
            }
            showAnswerView()
        }

        RxView.clicks(nextBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            vm.submitResult()
        }
        RxView.clicks(wordTv).throttleFirst(1, TimeUnit.SECONDS).subscribe { tryVoiceAuto() }
        RxView.clicks(phoneticTv).throttleFirst(1, TimeUnit.SECONDS).subscribe { tryVoiceAuto() }
        RxView.clicks(voiceIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe { tryVoiceAuto() }

    }

    /**
     * The index is bounds-checked first because a watcher can fire after its blank has gone. A
     * correct letter moves focus to the next blank after 50 ms, and a wrong one keeps focus on the
     * same blank. Only when all blanks are right is YES set and the answer view shown 500 ms
     * later.
     */
    @Synchronized
    private fun checkUserInput(index: Int) {
        if (index >= edittexts.size) return
        val edittext = edittexts[index]
        val result = getSingleEtResult(edittext)
        setEtUserInput(edittext, result, index)
        if (result) {
            if (index + 1 < edittexts.size) {
                bindLifeCycle(AndroidSchedulers.mainThread().scheduleDirect({ showKeyboard(edittexts[index + 1]) }, 50, TimeUnit.MILLISECONDS))
            }
        } else {
            showKeyboard(edittext)
        }
        if (!result) {
            vm.setResult(ProcessResult.NO)
        } else if (getUserInputResult()) {
            vm.setResult(ProcessResult.YES)
            //会进入下一个
            bindLifeCycle(AndroidSchedulers.mainThread().scheduleDirect({ showAnswerView() }, 500, TimeUnit.MILLISECONDS))
        }
    }

    /**
     * Every blank is graded, not just the one that changed, so YES requires all of them to match.
     */
    private fun getUserInputResult(): Boolean {
        var result = true
        edittexts.forEach {
            if (!getSingleEtResult(it)) result = false
        }
        return result
    }

    /**
     * Only the first character counts, case-insensitively. A tag of "Make" accepts an input of "m"
     * or "M". An empty input, or a tag that cleans to nothing, always gives false.
     */
    private fun getSingleEtResult(et: GpEditText): Boolean {
        val txt = ProcessHelper.cleanInputStr(et.text ?: "")
        return txt.isNotEmpty() && txt[0].toLowerCase() == ProcessHelper.cleanInputStr(et.tag.toString()).firstOrNull()?.toLowerCase()
    }

    /**
     * Each blank is sized to the pixel width of its hidden answer, falling back to "mm" when the
     * tag is empty, plus 2 dp. A tag measuring 40 px gets 40 px plus 2 dp.
     */
    private fun getDefaultEt(et: GpEditText, count: Int): GpEditText {
        et.background = etBg
        val lp = et.layoutParams
        val rt = Rect()
        var mockText = et.tag.toString()
        if (mockText.isEmpty()) mockText = "mm"
        et.paint.getTextBounds(mockText, 0, mockText.length, rt)
        //计算mock text宽度
        lp.width = rt.width() + UiUtil.dip2px(2F)
        et.setSelection(0)
        setEtTextWatcher(et, count)
        return et
    }

    private fun setEtTextWatcher(et: GpEditText, index: Int) {
        et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Blank or null text is ignored, so deleting the input does not count as a wrong
            // answer.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) return
                checkUserInput(index)
            }
        })
    }

    /**
     * Watchers are removed while the text is rewritten; otherwise setText would re-enter
     * checkUserInput. Afterwards the first saved watcher is restored, or a new one is made for
     * this index. A right answer shows the whole tag. A wrong one keeps only the first cleaned
     * character typed, in the wrong colour, and an empty wrong blank is left untouched.
     */
    private fun setEtUserInput(edittext: GpEditText, isRight: Boolean, index: Int) {
        val watcher: TextWatcher? = edittext.textWatch.let {
            if (it.size > 0) it[0] else null
        }
        edittext.clearTextWatchers()
        edittext.background = if (isRight) etEmptyBg else etBg
        //是正确的直接填满，否则
        if (isRight || edittext.text != null && edittext.text.toString().isNotEmpty()) {
            val answers = if (isRight) edittext.tag.toString() else ProcessHelper.cleanInputStr(edittext.text!![0].toString())
            val tv = SpannableString(answers)
            val usedColor = if (isRight) {
                ColorResolver.getColorC(context!!, R.color.normal_edittext_color_right)
            } else {
                ColorResolver.getColorC(context!!, R.color.normal_edittext_color_wrong)
            }
            tv.setSpan(ForegroundColorSpan(usedColor), 0, tv.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            edittext.setText(tv)
            edittext.setSelection(tv.length)
        }
        if (watcher != null) {
            edittext.addTextChangedListener(watcher)
        } else {
            setEtTextWatcher(edittext, index)
        }
    }

    /**
     * Points the shared simpleKeyboard at this blank before focusing it, so keys go to the focused
     * field.
     */
    private fun showKeyboard(editText: EditText?) {
        if (editText == null) return
        simpleKeyboard.setCurrentInput(editText)
        editText.requestFocus()
    }

    /**
     * Locks every blank against focus and hides the keyboard, then reveals the next button and the
     * answer group. callOnClick goes through the throttled hint stream to reveal the hint text.
     * The translation is shown as the meanings concatenated in list order.
     */
    private fun showAnswerView() {
        btnNo.visibility = View.GONE
        edittexts.forEach {
            it.isFocusableInTouchMode = false
            it.isClickable = false
            it.isFocusable = false
            it.clearFocus()
        }
        simpleKeyboard.visibility = View.GONE
        TransitionHelper.runWithTransition(scrollConstraintLayout, Fade()) {
            nextBtn.visibility = View.VISIBLE
            groupAnswerScroll.visibility = View.VISIBLE
        }
        btnHint.callOnClick()
        vm.translation.observe(this, Observer {
            val stringBuilder = StringBuilder()
            if (it != null) {
                it.forEach { stringBuilder.append(it.meaning()) }
            }
            TransitionHelper.runWithTransition(scrollConstraintLayout, Fade()) {
                wordCnTv.text = stringBuilder
            }
        })
        playPronunciationIfAllowed()
    }

    /**
     * Shows whatever btnHint.tag holds at call time.
     */
    private fun showHint() {
        TransitionHelper.runWithTransition(scrollConstraintLayout, Fade()) {
            btnHint.text = btnHint.tag.toString()
        }
    }

    /**
     * One observer reused across taps; it detaches itself after handling a non-null file.
     */
    private var pronunciationObserver: Observer<File>? = null
    /**
     * Each call re-attaches the observer, and LiveData hands the latest file to a newly added
     * observer, so a file already loaded plays again. A missing file shows a failure toast
     * instead. prepareAsync returns at once, and PreparedStarter starts playback when preparation
     * completes.
     */
    private fun tryVoiceAuto() {
        if (pronunciationObserver == null) {
            pronunciationObserver = Observer<File> { file ->
                if (file != null) {
                    if (file.exists()) {
                        mediaPlayer.reset()
                        mediaPlayer.setDataSource(file.absolutePath)
                        mediaPlayer.setOnPreparedListener(PreparedStarter)
                        mediaPlayer.prepareAsync()
                    } else {
                        toast("发音失败")
                    }
                    if (pronunciationObserver != null) vm.vocFile.removeObserver(pronunciationObserver!!)
                }
            }
        }
        vm.vocFile.observe(this, pronunciationObserver!!)
    }


    /**
     * Playback is attempted only when isUserLocalTimeOK emits true, on the main thread; errors go
     * to ThrowableLogger.
     */
    private fun playPronunciationIfAllowed() {
        userApi.isUserLocalTimeOK().observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it) tryVoiceAuto()
        }, ThrowableLogger)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
