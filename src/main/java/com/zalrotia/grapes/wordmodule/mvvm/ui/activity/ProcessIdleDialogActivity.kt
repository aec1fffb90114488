/*
 * Shows a dialog-sized screen with the user's study duration and two buttons: rest or keep going.
 * onCreate hides the parent content view, sizes the window, then initData wires the buttons, fills
 * the text and fades the content in. Each button finishes with a result for the caller: RESULT_OK
 * to rest, RESULT_CANCELED to continue.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.ProcessIdleDialogActivityVM
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.wordmodule_activity_dialog_process_idle.*

/**
 * 专注时长过长弹窗
 */
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = ProcessIdleDialogActivityVM::class,
        repository = ViewModelFactory::class)
class ProcessIdleDialogActivity :
        BaseProcessIdleActivity<ProcessIdleDialogActivityVM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hidden before the layout is set so nothing shows at full opacity before showDialogSlowly
        // fades it in.
        getParentContentView().visibility = View.GONE
        setContentView(R.layout.wordmodule_activity_dialog_process_idle)
        // Window width is four fifths of the screen width; on a 1080-pixel screen that is 864.
        setDialogStyle((UiUtil.getScreenW() * 4f / 5).toInt())
        // Tapping outside finishes without setResult, so the caller gets the default
        // RESULT_CANCELED, the same as continuing.
        setFinishOnTouchOutside(true)

        initWithIntent(intent)
        initData()
    }

    override fun initBars() {
        setStatusBarVisible(View.GONE)
        setToolbarVisible(false)
    }

    private fun initData() {
        RxView.clicks(takeARest).subscribe {
            finishWithResult(true)
            EventTracker.trackIdleChoice(this,"休息一下")
        }
        RxView.clicks(continueStudy).subscribe {
            finishWithResult(false)
            EventTracker.trackIdleChoice(this,"一鼓作气")
        }

        desc.text = TextUtils.concat(getString(R.string.process_record_process_times), getStudyTime())

        showDialogSlowly()

        initDataForHomework()
        EventTracker.trackIdleDuration(this,durationTime())
    }

    private fun showDialogSlowly() {
        getParentContentView().alpha = 0f
        getParentContentView().visibility = View.VISIBLE

        val va = ValueAnimator.ofFloat(0f, 1f)
        // animatedFraction goes from 0 to 1 and is copied straight to alpha; with factor 2 the
        // fade is fast at first and slows near the end, over the animator's default duration.
        va.addUpdateListener { getParentContentView().alpha = it.animatedFraction }
        va.interpolator = DecelerateInterpolator(2f)
        va.start()
    }

    private fun finishWithResult(finished: Boolean) {
        setResult(if (finished) Activity.RESULT_OK else Activity.RESULT_CANCELED)
        finish()
        // Placed right after finish() so the fade animations replace the default exit transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun getStudyTime():CharSequence{
        val duration: String = DateTimeUtil.formatDurationChinese(durationTime())

        val spannableString = SpannableString(duration)
        // Both spans cover 0 to length, so the whole duration text is colored and bold.
        spannableString.setSpan(ForegroundColorSpan(ColorResolver.getColor(this, R.color.app_main_color)),
                0, spannableString.length,
                Spannable.SPAN_POINT_POINT)

        spannableString.setSpan( StyleSpan(Typeface.BOLD),
                0, spannableString.length,
                Spannable.SPAN_POINT_POINT)

        return spannableString
    }

}
