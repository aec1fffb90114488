/*
 * Runs one word-practice step: it inflates a shared layout, puts a choice view supplied by the
 * subclass inside it, and renders view-model LiveData for the collocation, the picture and related
 * words. onViewCreated builds the choice view and the list first, then binds throttled clicks, and
 * only then registers observers. A new collocation and a picture-permission change both ask the
 * view model to parse the picture again. Subclasses call showAnswerView, which reveals the answer
 * and may start pronunciation. Pronunciation uses one cached Observer on vm.vocFile that
 * unregisters itself after the first non-null file.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.process

import android.app.Application
import android.arch.lifecycle.Observer
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.transition.Fade
import android.support.transition.Slide
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalrotia.grapes.common.transition.TransitionHelper
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.filecp.storage.UserPreference
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.WordAdapter
import com.zalrotia.grapes.wordmodule.databinding.FragmentProcess30And32Binding
import com.zalrotia.grapes.wordmodule.mvvm.vm.process.Process30And32FragmentVM
import com.zalrotia.grapes.wordmodule.util.ProcessHelper
import com.zalrotia.grapes.wordmodule.util.loadPicOrSvgByGlide
import com.jakewharton.rxbinding2.view.RxView
import aldevik.github.com.expand_support.transition.ExpandTransition
import kotlinx.android.synthetic.main.wordmodule_fragment_process30_and_32.*
import kotlinx.android.synthetic.main.wordmodule_fragment_process30_and_32_scroll.*
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

abstract class AbstractProcess30And32Fragment<T : Process30And32FragmentVM> : BaseProcessFragment<T>() {

    @Inject
    lateinit var userPreference: UserPreference

    @Inject
    lateinit var userApi: UserApi

    @Inject
    lateinit var application: Application

    /**
     * Layout resource that onViewCreated inflates into chooseView.
     */
    abstract val chooseViewResId: Int

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = DataBindingUtil.inflate<FragmentProcess30And32Binding>(inflater, R.layout.wordmodule_fragment_process30_and_32, container, false)
        return v?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null parent with no attach flag means the inflated choice layout is added straight
        // into chooseView.
        layoutInflater.inflate(chooseViewResId, chooseView)
        // Runs before observeViewModel4, so wordAdapter exists when relativeWords first delivers;
        // otherwise the setNewData call would be silently skipped.
        setupRecyclerView()
        bindClicks()
        observeViewModel4()
    }

    private var wordAdapter: WordAdapter? = null

    protected open fun observeViewModel4() {
        // A null collocation clears both texts. A non-null one asks the view model for the picture
        // and fades the new text in.
        vm.colloc.observe(viewLifecycleOwner, Observer { collocData ->
            if (collocData == null) {
                collocEng.text = ""
                collocCn.text = ""
            } else {
                vm.paringPic()
                //显示预览
                TransitionHelper.runTransition(constraintLayout, Fade().addTarget(collocEng)) {
                    collocEng.text = ProcessHelper.highlightWordFromColloc(context!!, collocData, true)
                    collocCn.text = collocData.collocCn
                }
            }
        })
        vm.pic.observe(viewLifecycleOwner, Observer { picData ->
            if (picData == null) {
                if (picImg.visibility != View.GONE) {
                    picImg.visibility = View.GONE
                }
            } else {
                TransitionHelper.runTransition(scrollConstraintLayout, ExpandTransition().startScale(0f).fade(false)) {
                    if (picImg.visibility != View.VISIBLE) {
                        picImg.visibility = View.VISIBLE
                    }
                    loadPicOrSvgByGlide(this, picImg, picData)
                }
            }
        })
        // Null hides the list. A list that is empty after dropping nulls leaves the list exactly
        // as it was.
        vm.relativeWords.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                val fit = it.filterNotNull()
                if (fit.isNotEmpty()) {
                    recycleView.removeAllViews()
                    TransitionHelper.runTransition(scrollConstraintLayout, Slide()) {
                        wordAdapter?.setNewData(fit)
                    }
                    recycleView.visibility = View.VISIBLE
                }
            } else {
                recycleView.visibility = View.GONE
            }
        })
        // Any non-null permission value makes the view model parse the picture again.
        vm.userPicPermissionLiveData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                vm.paringPic()
            }
        })
    }

    private fun bindClicks() {
        // throttleFirst passes the first tap and drops others for two seconds, so submitResult is
        // not run twice by a double tap.
        RxView.clicks(nextBtn).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            vm.submitResult()
        }
        RxView.clicks(collocEng).throttleFirst(1, TimeUnit.SECONDS).subscribe {
            observePronunciation()
        }
    }

    private fun setupRecyclerView() {
        recycleView.isNestedScrollingEnabled = false
        wordAdapter = WordAdapter(mediaPlayer, application, userApi, ArrayList())
        recycleView.adapter = wordAdapter
        recycleView.layoutManager = LinearLayoutManager(activity)
        // The picture is half as tall as the screen is wide, e.g. a 1080 px wide screen gives a
        // 540 px tall image.
        picImg.layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (UiUtil.getScreenW() / 2.0f).toInt())
    }

    /**
     * Cached so that repeated taps pass the same instance to LiveData; re-adding it with the same
     * owner does not register it twice.
     */
    private var pronunciation: Observer<File?>? = null

    // Plays the pronunciation file once it arrives, then stops observing
    private fun observePronunciation() {
        if (pronunciation == null) {
            pronunciation = Observer { soundFile: File? ->
                if (soundFile != null) {
                    if (soundFile.exists()) {
                        // reset returns the shared player to idle, which setDataSource needs;
                        // start waits for the prepared callback because prepareAsync returns
                        // before preparation ends.
                        mediaPlayer.reset()
                        mediaPlayer.setDataSource(soundFile.absolutePath)
                        mediaPlayer.setOnPreparedListener {
                            it.start()
                        }
                        mediaPlayer.prepareAsync()
                    } else {
                        toast("发音失败")
                    }
                    // The observer is removed for any non-null file, even a missing one, so each
                    // request plays at most once.
                    if (pronunciation != null) {
                        vm.vocFile.removeObserver(pronunciation!!)
                    } }
            }
        }
        // If vocFile already holds a file, LiveData delivers it at once and playback begins
        // immediately.
        vm.vocFile.observe(this, pronunciation!!)
    }

    /**
     * Hides the choices and slides in the answer group, then may play the pronunciation
     * automatically.
     */
    protected fun showAnswerView() {
        chooseView.visibility = View.GONE
        TransitionHelper.runTransition(constraintLayout, Slide()
                .addTarget(collocCn)
                .addTarget(nextBtn)
                .addTarget(scrollableViews)) {
            groupAnswer.visibility = View.VISIBLE
        }
        tryVoiceAuto()
    }

    private fun tryVoiceAuto() {
        // Pronunciation starts only when the check emits true. The result is handled on the main
        // thread because it touches LiveData and the player, and errors go to ThrowableLogger.
        userApi.isUserLocalTimeOK().observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it) observePronunciation()
        }, ThrowableLogger)
    }
}
