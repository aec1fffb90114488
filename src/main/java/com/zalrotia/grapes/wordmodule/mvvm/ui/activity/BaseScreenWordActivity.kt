/*
 * Base activity that shows a tapped word's lemma, phonetic and Chinese text in one shared popup
 * and plays its voice file. The view model supplies those values, and subclasses supply the
 * MediaPlayer and call showPopupWindow with an offset. Any text change rebuilds the popup text,
 * and showWord false hides the popup. A new voice file plays at once if the popup is showing.
 * Tapping the popup replays the voice.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BaseScreenWordActivityVM
import java.io.File

/**
 * 可以点词取义的页面：点到的单词或短语在弹窗中显示词形、音标和释义，并播放读音
 */
abstract class BaseScreenWordActivity<VM : BaseScreenWordActivityVM> : BaseActivity<VM>() {

    /**
     * playVoc resets the player before each use, so a subclass can return the same instance every
     * time.
     */
    abstract fun provideMediaPlayer(): MediaPlayer

    // Another JVM name: the getter would clash with BaseLayoutActivity.getParentContentView().
    val parentContentView: ViewGroup
        @JvmName("getScreenParentContentView") get() = getParentContentView()

    /**
     * Holds the latest voice file from the view model. While it is null, playVoc does nothing.
     */
    private var vocFile: File? = null

    /**
     * Created on first access, with this activity as its context.
     */
    private val popupText: TextView by lazy {
        TextView(this).apply {
            val padding = UiUtil.dip2px(10f)
            setPadding(padding, padding, padding, padding)
            setTextColor(ColorResolver.resolveColor(this@BaseScreenWordActivity, R.color.white_text_color))
            setBackgroundColor(ColorResolver.resolveColor(this@BaseScreenWordActivity, R.color.app_main_color))
            setOnClickListener { playVoc() }
        }
    }

    /**
     * Created without focus, so the page keeps input. The transparent background lets outside
     * touches dismiss the popup.
     */
    val initedPopupWindow: PopupWindow by lazy {
        PopupWindow(popupText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
            isOutsideTouchable = true
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One observer serves all three texts, because every change rebuilds the whole text from
        // the current values.
        val update = Observer<String> { updatePopupText() }
        vm.lemma.observe(this, update)
        vm.phonetic.observe(this, update)
        vm.cn.observe(this, update)
        // Only an explicit false hides the popup. null or true leave it as it is.
        vm.showWord.observe(this, Observer { if (it == false) hidePopupWindow(initedPopupWindow) })
        vm.screenWordVocFile.observe(this, Observer {
            vocFile = it
            // The file plays only if it arrives while the popup is showing. Otherwise it waits for
            // a tap.
            if (it != null && initedPopupWindow.isShowing) playVoc()
        })
    }

    private fun updatePopupText() {
        // An empty or null phonetic adds nothing. For example, "ri:d" becomes "  /ri:d/".
        val phonetic = vm.phonetic.value?.let { if (it.isEmpty()) "" else "  /$it/" } ?: ""
        // For example, read, ri:d and 读 give "read  /ri:d/" on the first line and 读 on the second.
        popupText.text = "${vm.lemma.value ?: ""}$phonetic\n${vm.cn.value ?: ""}"
    }

    private fun playVoc() {
        val file = vocFile ?: return
        provideMediaPlayer().apply {
            // reset comes first so that the player can take a new data source after earlier
            // playback.
            reset()
            setDataSource(file.absolutePath)
            // start has to wait until the asynchronous prepare completes.
            setOnPreparedListener { it.start() }
            prepareAsync()
        }
    }

    /**
     * 弹窗显示在 view 的下方，x、y 为相对屏幕水平中线和顶部的偏移
     */
    open fun showPopupWindow(popupWindow: PopupWindow?, view: View, x: Int, y: Int) {
        // Nothing is shown once the activity is finishing.
        if (popupWindow == null || isFinishing) return
        popupWindow.showAtLocation(view, Gravity.TOP or Gravity.CENTER_HORIZONTAL, x, y)
    }

    open fun hidePopupWindow(popupWindow: PopupWindow?) {
        // A null or hidden popup is left alone.
        if (popupWindow?.isShowing == true) popupWindow.dismiss()
    }
}
