/*
 * Base fragment for conversation and interview listening pages: it hands conversation data, a
 * player and a media source factory to its view model, and drives the shared player control view
 * through several display states. setData and onActivityCreated share a lock and a flag, so that
 * data given before the lifecycle reaches CREATED is held on a computation thread until
 * onActivityCreated runs or 30 seconds pass, then applied on the main thread. The hint builders
 * make styled text in which only the number is drawn in the secondary color at 16sp.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.specialized_training

import android.arch.lifecycle.Lifecycle
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.zalrotia.grapes.common.log.printErrStackTrace
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.bean.ConversationBean
import com.zalrotia.grapes.listenmodule.mvvm.ui.fragment.BaseShowFullTextFragment
import com.zalrotia.grapes.listenmodule.mvvm.vm.fragment.specialized_training.BaseConversationFragmentVM
import com.zalrotia.grapes.widgets.util.ColorResolver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.exo_player_control_view.view.*
import org.jetbrains.anko.textColor

/**
 * 访谈对话系列页面
 */
abstract class BaseConversationFragment<T : BaseConversationFragmentVM> : BaseShowFullTextFragment<T>() {

    fun setData(conversationBean: ConversationBean, exoPlayer: ExoPlayer, dataSource: ExtractorMediaSource.Factory) {
        // If the lifecycle is already at least CREATED, the data is applied at once on the calling
        // thread; otherwise it goes through the deferred path below.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            onRealSetData()
            vm.setData(conversationBean, exoPlayer, dataSource)
        } else {
            // 等待onActivityCreated通知，最多30秒
            val waitDisposable = Observable.just(lock)
                    .subscribeOn(Schedulers.computation())
                    .map {
                        // Blocks a computation thread for up to 30 s until onActivityCreated
                        // notifies. If onActivityCreated has already run, no wait happens.
                        // An interrupt, such as disposing while waiting,
                        // is caught here. In every case the map completes and the data is still
                        // applied on the main thread.
                        synchronized(it) {
                            try {
                                // The flag is read while holding the lock, so a notify that
                                // happens between this check and the wait cannot be missed.
                                if (!activityCreated) {
                                    (it as java.lang.Object).wait(30000)
                                }
                            } catch (e: Throwable) {
                                printErrStackTrace(e)
                            }
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // The subclass hook runs before the view model receives the data, in the
                        // same order as the immediate path.
                        onRealSetData()
                        vm.setData(conversationBean, exoPlayer, dataSource)
                    }, {
                        // On error the failure is only logged and the data is never applied.
                        printErrStackTrace(it)
                    })
            // Adding the subscription to the inherited composite lets it be disposed together with
            // the fragment's other subscriptions.
            waitDisposable.addTo(disposables)
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The flag is set before notify, so a waiter that has not yet started waiting sees it and
        // skips the wait; notify wakes a single waiting thread.
        synchronized(lock) {
            activityCreated = true
            (lock as java.lang.Object).notify()
        }
    }


    /**
     * Empty hook, called on the main thread just before vm.setData on both paths.
     */
    open fun onRealSetData(){

    }


    /**
     * 自动播放时隐藏播放和暂停按钮
     */
    internal fun hidePlayOrPauseBtnWhenAuto() {
        // apply returns the same view, so the second block acts on the same control view and only
        // groups the progress bar settings.
        getPlayControlView().apply {
            exo_play.visibility = View.INVISIBLE
            exo_pause.visibility = View.INVISIBLE
            exo_auto_tv.visibility = View.VISIBLE
            // A color of 0 is fully transparent, so the hidden buttons also draw no text.
            exo_play.textColor = 0
            exo_pause.textColor = 0
        }.apply {
            exo_progress.isEnabled = false
            exo_progress.setCanSeek(false)
            exo_progress.setPlayedColor(ColorResolver.getColor(activity!!, R.color.exo_player_played_color_no_touch))
        }

    }

    /**
     * 会话访谈在主页面播放
     */
    internal fun onPlayingWithNoTouch() {
        getPlayControlView().apply {
            exo_play.visibility = View.INVISIBLE
            exo_pause.visibility = View.INVISIBLE
            exo_play.textColor = 0
            exo_pause.textColor = 0
        }.apply {
            exo_progress.isEnabled = false
            exo_progress.setCanSeek(false)
            exo_progress.setPlayedColor(ColorResolver.getColor(activity!!, R.color.exo_player_played_color_no_touch))
        }
    }

    /**
     * 让播放控制变为可点击
     */
    internal fun onPlayCanTouch() {
        // Shows the play button in the secondary color and hides the pause button and the auto
        // label; the progress bar still cannot seek.
        getPlayControlView().apply {
            exo_play.visibility = View.VISIBLE
            exo_pause.visibility = View.INVISIBLE
            exo_auto_tv.visibility = View.INVISIBLE
            exo_play.textColor = ColorResolver.getColor(activity!!, R.color.app_secondary_color)

        }.apply {
            exo_progress.isEnabled = false
            // Installs the subclass's dispatcher, which handles play and pause presses in this
            // state.
            setControlDispatcher(getControlDispatcher())
            exo_progress.setCanSeek(false)
            exo_progress.setPlayedColor(ColorResolver.getColor(activity!!, R.color.exo_player_played_color_no_touch))
        }
    }

    /**
     * 会话访谈在主页面不播放，暂停状态或者播放完成状态
     */
    internal fun onPlayResetWithNoTouch() {
        // Of the states set in this file, only this one enables the progress bar, turns seeking on
        // and uses the normal played color.
        getPlayControlView().apply {
            exo_play.textColor = ColorResolver.getColor(activity!!, R.color.app_secondary_color)
            exo_pause.textColor = ColorResolver.getColor(activity!!, R.color.app_secondary_color)
            exo_auto_tv.visibility = View.GONE
            exo_play.visibility = View.VISIBLE
        }.apply {
            exo_progress.isEnabled = true
            // With null, ExoPlayer's PlayerControlView goes back to its default dispatcher.
            setControlDispatcher(null)
            exo_progress.setCanSeek(true)
            exo_progress.setPlayedColor(ColorResolver.getColor(activity!!, R.color.exo_player_played_color))
        }
    }

    /**
     * 会话访谈主页面停止播放
     */
    internal fun onPlayStoppedWithNoTouch() {
        getPlayControlView().apply {
            // Buttons are collapsed only while the auto label is visible, which among these
            // methods only hidePlayOrPauseBtnWhenAuto sets.
            if (exo_auto_tv.visibility == View.VISIBLE) {
                exo_play.visibility = View.GONE
                exo_pause.visibility = View.GONE
            }
        }
    }


    open fun onBackPressed() {
        vm.onBackPressed()
    }


    /**
     * Monitor shared by the deferred wait in setData and the notify in onActivityCreated.
     */
    private val lock = Any()

    /**
     * Set under lock once onActivityCreated has run.
     */
    private var activityCreated = false


    /**
     * Subclasses supply the control view that every state method changes.
     */
    abstract fun getPlayControlView(): PlayerControlView

    /**
     * Used only by onPlayCanTouch.
     */
    abstract fun getControlDispatcher(): ControlDispatcher?


    /**
     * 获取开始播放音频前的hint文字
     */
    fun getHintTextBefore(num: Int): CharSequence {
        val ssb = SpannableStringBuilder()
        val ss1 = SpannableString("你有")
        ssb.append(ss1)

        val ss2 = SpannableString("${num}s")
        // The span covers the whole number plus the "s" suffix; for num = 10 that is "10s", range
        // 0 to 3.
        ss2.setSpan(ForegroundColorSpan(yellowColor), 0, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss2.setSpan(AbsoluteSizeSpan(yellowTextSize), 0, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(ss2)

        // The same num appears again here without styling, so for num = 10 the full text names
        // "10s" twice.
        val ss3 = SpannableString("的审题时间，${num}s后音频自动播放")
        ssb.append(ss3)
        return ssb
    }


    /**
     * 获取播放音频结束后的hint文字
     */
    fun getHintTextAfter(num: Int): CharSequence {
        val ssb = SpannableStringBuilder()
        val ss1 = SpannableString("听音频选出正确的答案，音频仅播放")
        ssb.append(ss1)

        // For num = 2 the styled part is just "2", range 0 to 1, between the unstyled lead-in text
        // and the count word.
        val ss2 = SpannableString("$num")
        ss2.setSpan(ForegroundColorSpan(yellowColor), 0, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss2.setSpan(AbsoluteSizeSpan(yellowTextSize), 0, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(ss2)

        val ss3 = SpannableString("遍")
        ssb.append(ss3)
        return ssb
    }

    /**
     * 获取播放过程中或者播放完音频后的hint文字
     */
    fun getHintTextIng(num: Int): CharSequence {
        val ssb = SpannableStringBuilder()
        val ss1 = SpannableString("你有")
        ssb.append(ss1)

        // Same layout as getHintTextBefore, with a different closing text.
        val ss2 = SpannableString("${num}s")
        ss2.setSpan(ForegroundColorSpan(yellowColor), 0, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ss2.setSpan(AbsoluteSizeSpan(yellowTextSize), 0, ss2.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        ssb.append(ss2)

        val ss3 = SpannableString("的时间选出正确答案")
        ssb.append(ss3)
        return ssb
    }

    /**
     * 黄色
     */
    private val yellowColor by lazy {
        // Resolved on the first hint build and then cached; the fragment must be attached at that
        // moment, or activity!! throws.
        ColorResolver.getColor(activity!!, R.color.app_secondary_color)
    }

    private val yellowTextSize by lazy {
        // AbsoluteSizeSpan with an int size measures in pixels, so 16sp is converted to pixels and
        // truncated.
        UiUtil.sp2pxF(16f).toInt()
    }


}
