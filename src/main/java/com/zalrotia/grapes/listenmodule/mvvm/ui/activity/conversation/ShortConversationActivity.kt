/*
 * Runs a short-conversation listening exercise, switching screens as the LiveData streams of
 * ShortConversationVM emit. A conversation list opens the preview screen, step data opens one of
 * two question screens, result data opens the result screen, and progress data turns the centre
 * title into a styled counter. Each fragment is built once, kept in its own field and reused;
 * curFragment holds the one on screen so a repeated emission does not replace it again. A clear
 * event drops all of them, so later emissions build new ones. Answers go to the view model, and
 * back presses go to the fragment for the view model's current step.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity.conversation

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.mvvm.modules.ExoPlayerModule
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.ConversationFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortPreviewFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortResultFragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.specialized_training.shortConversation.ShortStep0Fragment
import com.zalrotia.grapes.listenmodule.mvvm.ui.shortconversation.ShortStep1Fragment
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.ShortConversationVM
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.layout.GpFrameLayout

/**
 * Registers the activity with ARouter under this path so it can be opened by route string.
 */
@Route(path = "/listenmodule_arouter/ShortConversationActivity")
@io.github.aldevik.annotations.ModuleSpec(includes = [ExoPlayerModule::class], target = AppScope::class, excludes = [
    ShortStep0Fragment::class, ShortStep1Fragment::class,
    ShortPreviewFragment::class, ShortResultFragment::class,
    ConversationFragment::class])
@io.github.aldevik.annotations.ViewModelSpec(viewModel = ShortConversationVM::class, repository = ViewModelFactory::class)
class ShortConversationActivity: BaseConversationActivity<ShortConversationVM>() {

    /**
     * Each screen field stays null until its first emission creates the fragment; the clear event
     * sets it back to null.
     */
    private var step0Fragment: ShortStep0Fragment? = null
    private var step1Fragment: ShortStep1Fragment? = null
    private var previewFragment: ShortPreviewFragment? = null
    private var resultFragment: ShortResultFragment? = null
    /**
     * The fragment last passed to replaceFragment, compared by identity in initFragment to skip
     * redundant replacements.
     */
    private var curFragment: Fragment? = null

    /**
     * These values are lazy, so colours and sizes are resolved on first use, after the activity
     * has a context, not when the field is built.
     */
    private val process1Color by lazy { ColorResolver.getColor(this, R.color.app_secondary_color) }
    private val process2Color by lazy { ColorResolver.getColor(this, R.color.normal_sub_text_color) }
    private val process1Size by lazy { UiUtil.sp2pxF(20f).toInt() }
    private val process2Size by lazy { UiUtil.sp2pxF(14f).toInt() }

    override fun initView() {
        super.initView()
        vm.conversations.observe(this, Observer { list ->
            if (list == null) return@Observer
            // The preview field is assigned inside initFragment when it is null, so the setData
            // call below always reaches a fragment.
            initFragment(previewFragment, 2)
            previewFragment?.setData(list)
            // The divider is shown for the preview and question flow and hidden again on the
            // result screen.
            findViewById<View>(R.id.divider).visibility = View.VISIBLE
            setCenterTitle(getString(R.string.listenmodule_step0_title))
        })
        vm.step1Data.observe(this, Observer { triple ->
            if (triple == null) return@Observer
            // The first element picks the screen: 1 shows ShortStep1Fragment and 2 shows
            // ShortStep0Fragment; any other value is ignored.
            if (triple.first == 1) {
                initFragment(step1Fragment, 1)
                step1Fragment?.setData(triple.second, exoPlayer,
                        dataSource, triple.third)
            } else if (triple.first == 2) {
                initFragment(step0Fragment, 0)
                step0Fragment?.setData(triple.second, exoPlayer, dataSource,
                        triple.third)
            }
        })
        vm.resultData.observe(this, Observer { triple ->
            if (triple == null) return@Observer
            // Index 3 maps to the result fragment in getFragmentByStep.
            initFragment(resultFragment, 3)
            resultFragment?.setData(triple.first, exoPlayer,
                    dataSource, triple.second, triple.third)
            findViewById<View>(R.id.divider).visibility = View.INVISIBLE
            setCenterTitle(getString(R.string.listenmodule_result_title))
        })

        vm.progressData.observe(this, Observer { triple->
            if (triple == null) return@Observer
            updateProgress(triple)
        })
        // Views are removed and every cached fragment is forgotten, so the next emission on any
        // stream goes through the null branch of initFragment and creates a new instance.
        vm.clearEvent.observe(this, Observer {
            findViewById<GpFrameLayout>(R.id.conversationContainer).removeAllViews()
            step0Fragment = null
            step1Fragment = null
            previewFragment = null
            resultFragment = null
            curFragment = null
        })
    }

    override fun onPreviewFinish() {
        vm.nextStep()
    }

    /**
     * Only the first answer is forwarded; the array must hold at least one element or indexing
     * throws.
     */
    override fun submitStep0Question(articleId: Long, answer: IntArray) {
        vm.submitStep0Answer(articleId, answer[0])
    }

    override fun submitStep1Question(articleId: Long, answer: IntArray) {
        vm.submitStep1Answer(articleId, answer[0])
    }

    /**
     * 更新进度信息
     */
    private fun updateProgress(triple: Triple<String, Int, Int>) {
        // For the triple ("Progress", 3, 10) the title reads "Progress 3/10", with "3" in the
        // secondary colour at 20sp and "/10" in the sub-text colour at 14sp.
        val progress = SpannableStringBuilder()
        val title = SpannableString(triple.first + " ")
        progress.append(title)
        val progress1 = SpannableString(triple.second.toString())
        progress1.setSpan(ForegroundColorSpan(process1Color),
                0, progress1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        progress1.setSpan(AbsoluteSizeSpan(process1Size),
                0, progress1.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        progress.append(progress1)
        val progress2 = SpannableString("/" + triple.third.toString())
        progress2.setSpan(ForegroundColorSpan(process2Color),
                0, progress2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        progress2.setSpan(AbsoluteSizeSpan(process2Size),
                0, progress2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        progress.append(progress2)
        setCenterTitle(progress)
    }

    /**
     * A null fragment is created and shown through getFragmentByStep; the one already on screen is
     * left alone; any other cached fragment is shown again and becomes curFragment.
     */
    private fun initFragment(fragment: Fragment?, step: Int) {
        when (fragment) {
            null -> {
                getFragmentByStep(step)
            }
            curFragment -> {
                return
            }
            else -> {
                replaceFragment(fragment)
                curFragment = fragment
            }
        }
    }

    /**
     * Creates the fragment for the step index, stores it in its own field so later calls reuse it,
     * and shows it; an unknown index creates and shows nothing.
     */
    private fun getFragmentByStep(step: Int) {
        val frag = when (step) {
            0 -> {
                step0Fragment = ShortStep0Fragment()
                step0Fragment
            }
            1 -> {
                step1Fragment = ShortStep1Fragment()
                step1Fragment
            }
            2 -> {
                previewFragment = ShortPreviewFragment()
                previewFragment
            }
            3 -> {
                resultFragment = ShortResultFragment()
                resultFragment
            }
            else -> null
        }
        if (frag != null) {
            replaceFragment(frag)
            curFragment = frag
        }
    }

    /**
     * For steps 0 to 2 the back press goes to that step's fragment if it exists; otherwise, and
     * for every other step, the activity handles it as usual.
     */
    override fun onBackPressed() {
        when {
            vm.getCurrentStep() == 0 -> {
                if (step0Fragment == null) {
                    super.onBackPressed()
                } else {
                    step0Fragment?.onBackPressed()
                }
            }
            vm.getCurrentStep() == 1 -> {
                if (step1Fragment == null) {
                    super.onBackPressed()
                } else {
                    step1Fragment?.onBackPressed()
                }
            }
            vm.getCurrentStep() == 2 -> {
                if (previewFragment == null) {
                    super.onBackPressed()
                } else {
                    previewFragment?.onBackPressed()
                }
            }
            else -> super.onBackPressed()
        }
    }
}
