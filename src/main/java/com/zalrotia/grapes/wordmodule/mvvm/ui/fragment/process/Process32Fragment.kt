/*
 * Shows four picture options on the shared 30/32 process base fragment and checks which one the
 * user taps. The vm.options observer loads the first four entries into optionA to optionD,
 * remembering in rightView the view whose entry is the answer; a null or shorter list is logged
 * and all four options are hidden. A tap compares the tapped view with rightView, records YES or
 * NO, and shows a check or cross in the matching result view. A right answer locks all options and
 * shows the answer view after 200 ms, while a wrong one clears the cross after 500 ms and leaves
 * the options open.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.process

import android.arch.lifecycle.Observer
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.zalrotia.grapes.common.annotation.FragmentScope
import com.zalrotia.grapes.wordmodule.mvvm.ui.process.AbstractProcess30And32Fragment as Process30And32Fragment
import com.zalrotia.grapes.common.log.LogSwitch
import com.zalrotia.grapes.common.log.Logger
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.bean.Process32OptionBean
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process32FragmentVM
import com.zalrotia.grapes.wordmodule.util.TextViewStyler
import com.zalrotia.grapes.wordmodule.util.loadPicOrSvgByGlide
import com.jakewharton.rxbinding2.view.RxView
import com.mikepenz.iconics.IconicsDrawable
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

@ModuleSpec(target = FragmentScope::class)
@ViewModelSpec(viewModel = Process32FragmentVM::class, repository = ViewModelFactory::class)
class Process32Fragment : Process30And32Fragment<Process32FragmentVM>() {

    /**
     * Check overlay for a right choice, built on first use because it needs the fragment context,
     * tinted with the app main color at 70 dp.
     */
    private val rightResultDrawable: Drawable by lazy {
        IconicsDrawable(context, GpIcons.GP_RIGHT_ANSWER)
                .colorRes(R.color.app_main_color)
                .sizeDp(70)
    }

    /**
     * Cross overlay for a wrong choice, red at 60 dp, also created lazily and reused for every
     * wrong tap.
     */
    private val wrongResultDrawable: Drawable by lazy {
        IconicsDrawable(context, GpIcons.GP_WRONG_ANSWER)
                .colorRes(R.color.red)
                .sizeDp(60)
    }

    override val chooseViewResId: Int get() = R.layout.wordmodule_view_pic_chooser

    /*正确选项的图片加载时，将图片的宿主View赋值给它， choose()用*/
    private var rightView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each option has its own throttled click stream, and its handler pairs the option with
        // its result overlay (optionA with optionAResult, and so on) before calling choose.
        RxView.clicks(view.findViewById<GpImageView>(R.id.optionA)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            val option = view.findViewById<GpImageView>(R.id.optionA)
            val result = view.findViewById<GpImageView>(R.id.optionAResult)
            choose(option, result)
        }
        RxView.clicks(view.findViewById<GpImageView>(R.id.optionB)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            val option = view.findViewById<GpImageView>(R.id.optionB)
            val result = view.findViewById<GpImageView>(R.id.optionBResult)
            choose(option, result)
        }
        RxView.clicks(view.findViewById<GpImageView>(R.id.optionC)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            val option = view.findViewById<GpImageView>(R.id.optionC)
            val result = view.findViewById<GpImageView>(R.id.optionCResult)
            choose(option, result)
        }
        RxView.clicks(view.findViewById<GpImageView>(R.id.optionD)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            val option = view.findViewById<GpImageView>(R.id.optionD)
            val result = view.findViewById<GpImageView>(R.id.optionDResult)
            choose(option, result)
        }
    }

    /**
     * Adds options handling to the base class's observation; each new options emission reloads all
     * four pictures and reassigns rightView.
     */
    override fun observeViewModel4() {
        super.observeViewModel4()
        vm.options.observe(viewLifecycleOwner, Observer {

            // Only the first four entries are used, so with five entries the fifth is never shown;
            // null or fewer than four falls through to the logging branch.
            if (null != it && it.size >= 4) {
                view!!.findViewById<GpImageView>(R.id.optionA).let { option ->
                    loadImg(option, it[0])
                }
                view!!.findViewById<GpImageView>(R.id.optionB).let { option ->
                    loadImg(option, it[1])
                }
                view!!.findViewById<GpImageView>(R.id.optionC).let { option ->
                    loadImg(option, it[2])
                }
                view!!.findViewById<GpImageView>(R.id.optionD).let { option ->
                    loadImg(option, it[3])
                }

            } else {
                // Builds one diagnostic line: whether the list is null and, for each entry, its
                // colloc id, answer flag, at most the first 500 characters of the picture's first
                // value, and its second value.
                StringBuilder(">>>").apply {
                    append("null == it? ${null == it}")
                    if (null != it) {
                        it.forEach { pair ->
                            append(StringBuilder()
                                    .append("collocID = ${pair.collocId}")
                                    .append("  isAnswer = ${pair.isAnswer}")
                                    .append(" first = ${pair.pic?.first?.toString()?.take(500)}")
                                    .append(" second = ${pair.pic?.second}")
                                    .toString()
                            )
                        }
                    }
                }.toString().let {
                    Logger.error(it)
                    Logger.flush()
                }

                // With no usable options, all four option views are set to GONE, so no empty
                // option can be tapped.
                arrayOf(
                        view!!.findViewById<GpImageView>(R.id.optionA),
                        view!!.findViewById<GpImageView>(R.id.optionB),
                        view!!.findViewById<GpImageView>(R.id.optionC),
                        view!!.findViewById<GpImageView>(R.id.optionD)
                ).let {
                    TextViewStyler.setVisibility(View.GONE, *it)
                }
            }

        })
    }

    /**
     * Called once per option on each emission; the option view whose bean is marked as the answer
     * becomes rightView, which choose compares against.
     */
    private fun loadImg(imgView: GpImageView, picSource: Process32OptionBean) {
        if (picSource.isAnswer) {
            rightView = imgView
        }

        // Visibility is restored because the fallback branch of the options observer may have set
        // these views to GONE.
        if (imgView.visibility != View.VISIBLE) {
            imgView.visibility = View.VISIBLE
        }

        loadPicOrSvgByGlide(this, imgView, picSource.pic)

        // With logging switched on, a long press shows the option's colloc id in a toast.
        if (LogSwitch.isEnabled()) {
            RxView.longClicks(imgView).subscribe {
                toast("id:${picSource.collocId}")
            }
            Logger.flush()
        }
    }

    /**
     * Decides by view identity: a tap is right only if clickedView is the very object that loadImg
     * stored in rightView, so when no option is marked as the answer every tap counts as wrong.
     */
    private fun choose(clickedView: View, resultView: ImageView) {
        val isRight = clickedView == rightView

        // The result is recorded on every tap, wrong ones included, so a wrong tap followed by the
        // right one sets NO and then YES.
        vm.setResult(if (isRight) ProcessResult.YES else ProcessResult.NO)

        resultView.visibility = View.VISIBLE

        // All four options stop taking clicks before the answer view is scheduled, so no later tap
        // can change the result during the 200 ms delay.
        if (isRight) {
            view!!.findViewById<GpImageView>(R.id.optionA).isClickable = false
            view!!.findViewById<GpImageView>(R.id.optionB).isClickable = false
            view!!.findViewById<GpImageView>(R.id.optionC).isClickable = false
            view!!.findViewById<GpImageView>(R.id.optionD).isClickable = false
            resultView.setImageDrawable(rightResultDrawable)
            // The 200 ms delay leaves the check overlay on screen briefly before showAnswerView;
            // the returned disposable is passed to bindLifeCycle.
            bindLifeCycle(AndroidSchedulers.mainThread().scheduleDirect({
                showAnswerView()
            }, 200, TimeUnit.MILLISECONDS))
        } else {
            resultView.setImageDrawable(wrongResultDrawable)
            // After 500 ms the cross is hidden again and the options stay clickable, so the user
            // can try another option.
            AndroidSchedulers.mainThread().scheduleDirect(ImageHider(resultView), 500, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Runnable holding one result overlay; running it sets that view to GONE and drops its
     * drawable.
     */
    private class ImageHider(private val view: ImageView) : Runnable {
        override fun run() {
            view.visibility = View.GONE
            view.setImageDrawable(null)
        }
    }


}
