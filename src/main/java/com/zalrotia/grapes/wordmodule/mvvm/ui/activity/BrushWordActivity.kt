/*
 * Runs a word-brushing session for one unit, using ids and options taken from the launching
 * intent. initView checks those ids, starts BrushWordVM and observes three streams.
 * processLiveData drives the title and the progress bar. questionLiveData feeds each question into
 * a single BrushWordFragment, or ends the session. resultLiveData turns answers into rightAnswer
 * or wrongAnswer calls on the view model. When the session ends, complete opens
 * BrushWordRecordActivity with the view model's record, and a back press asks for confirmation
 * before leaving.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.arch.lifecycle.Observer
import android.content.Intent
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.util.UiUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.widgets.callback.ConfirmDialogCallback
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.zalrotia.grapes.widgets.view.GpTwoWayProgressBar
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.constants.ProcessResult
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragment.brush.BrushWordFragment
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BrushWordVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import javax.inject.Inject

@ModuleSpec(target = AppScope::class, excludes = [(BrushWordFragment::class)])
@ViewModelSpec(viewModel = BrushWordVM::class, repository = ViewModelFactory::class)
class BrushWordActivity : BaseScreenWordActivity<BrushWordVM>() {
    /**
     * Injected player that provideMediaPlayer sets to music output before returning it.
     */
    @Inject
    lateinit var mediaPlayer: MediaPlayer
    private lateinit var unitName: String
    private var subTextColor: Int = 0
    private var mainTextColor:Int =0

    /**
     * -1 marks a missing id. initView refuses to start when either id is negative.
     */
    var volumeId = -1L
    var unitId = -1L
    var includeTooEasy = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wordmodule_activity_brush_word)
        initView()
    }

    /**
     * Cached so that every question reuses one fragment instance.
     */
    var fragment: BrushWordFragment? = null
    private fun initView() {
        volumeId = intent.getLongExtra("key_volume_id", -1L)
        unitId = intent.getLongExtra("key_unit_id", -1L)
        unitName = intent.getStringExtra("key_unit_name") ?: ""
        includeTooEasy = intent.getBooleanExtra("key_include_too_easy", true)
        subTextColor = ColorResolver.getColor(this, R.color.normal_sub_text_color)
        mainTextColor = ColorResolver.getColor(this,R.color.normal_text_color)
        // Result code 11 is set before validation, so the caller gets it even when the activity
        // finishes early.
        setResult(11)

        // For example, an intent carrying only key_unit_id leaves volumeId at -1, so a toast is
        // shown and the activity closes before vm.init runs.
        if (volumeId < 0 || unitId <0) {
            toast("没有单词哦")
            finish()
            return
        }


        vm.init(volumeId,unitId,includeTooEasy)

        // The Triple is (first, second, third). The title shows second/first, and all three go to
        // the progress bar in order.
        vm.processLiveData.observe(this, Observer {
            if(it == null) return@Observer
            setTitleSpan(it)
            val progressBar = findViewById<GpTwoWayProgressBar>(R.id.fastReviewProgressBar)
            progressBar.updateProgress(it.first, it.second,it.third)

        })
        vm.questionLiveData.observe(this, Observer {
            // Any null or negative index is treated as the end of the session.
            if(it!= null && it >= 0){
                // the fragment is added once, on the first word
                if (fragment == null) {
                    // An existing fragment in the container is reused, for example one restored
                    // after recreation, so a second copy is never added on top.
                    fragment = supportFragmentManager.findFragmentById(R.id.fastReviewContainer) as? BrushWordFragment
                }
                if (fragment == null) {
                    fragment = BrushWordFragment()
                    supportFragmentManager.beginTransaction().add(R.id.fastReviewContainer, fragment!!).commit()
                }
                // Every later question only updates the cached fragment with the index and the
                // view model's initialized result.
                fragment?.setData(it, vm.getInitializedResult(), null)
            }else{
                complete()
            }
        })

        vm.resultLiveData.observe(this, Observer {
            if(it!= null){
                // Only NO and YES are forwarded. Any other ProcessResult is ignored.
                when( it ){
                    ProcessResult.NO -> vm.wrongAnswer()
                    ProcessResult.YES -> vm.rightAnswer()
                    else -> {}
                }
            }
        })
    }

    /**
     * The record is built from the same ids and flag that initialised the view model. finish
     * removes this screen, so back from the record screen does not return here.
     */
    private fun complete() {

        val intent = Intent(this,BrushWordRecordActivity::class.java)
        intent.putExtras(vm.getRecord(volumeId, unitId, includeTooEasy))
        startActivity(intent)
        finish()
    }


    /**
     * For example, unit name "Unit 1" and the triple (20, 5, 0) give "Unit 1 5/20". The name is
     * drawn at 12sp in the sub colour and the count at 14sp in the main colour.
     */
    private fun setTitleSpan(triple: Triple<Int, Int, Int>) {
        val stringBuilder = SpannableStringBuilder()
        val s = SpannableString(unitName)
        s.setSpan(ForegroundColorSpan(subTextColor), 0, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val textSize = UiUtil.sp2px(this, 12F)
            s.setSpan(AbsoluteSizeSpan(textSize), 0, s.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        stringBuilder.append(s)

        val l2 = " " + triple.second + "/" + triple.first
        val cs2 = SpannableString(l2)
        cs2.setSpan(ForegroundColorSpan(mainTextColor), 0, cs2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        val textSize2 = UiUtil.sp2px(this, 14F)
        cs2.setSpan(AbsoluteSizeSpan(textSize2), 0, cs2.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        stringBuilder.append(cs2)

        setCenterTitle(stringBuilder)
    }


    /**
     * API 21 and above sets music content through AudioAttributes, while older versions use
     * STREAM_MUSIC. The same injected instance is returned on every call.
     */
    override fun provideMediaPlayer(): MediaPlayer {
        if (Build.VERSION.SDK_INT >= 21){
            mediaPlayer.setAudioAttributes(AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build())
        } else {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        }
        return mediaPlayer
    }

    /**
     * super is not called, so back never closes the activity directly. Only the dialog's confirm
     * button finishes it, and the dialog cannot be cancelled by tapping outside.
     */
    override fun onBackPressed() {
        ConfirmDialog.Builder()
            .withTitle("提示")
            .withDesc("本单元（列表)刷词任务尚未完成，中途退会清空当前学习记录哦~确定退出吗？")
            .withConfirmTxt("确认退出")
            .withCancelTxt("手滑点错")
            .withCancelable(false)
            .withCallback(object : ConfirmDialogCallback {
                override fun onConfirm(
                    dialog: ConfirmDialog,
                    hasChecked: Boolean,
                    isCancelable: Boolean,
                    isBackable: Boolean
                ) {
                    EventTracker.onEvent(this@BrushWordActivity, "确认退出-点击")
                    // Leaves without calling complete, so no record screen is opened.
                    finish()
                }

                override fun onCancel(
                    dialog: ConfirmDialog,
                    hasChecked: Boolean,
                    isCancelable: Boolean,
                    isBackable: Boolean
                ) {
                    EventTracker.onEvent(this@BrushWordActivity, "手滑点错-点击")
                    dialog.dismiss()
                }
            }).build(this).show()
        // Counts one exposure each time the dialog is shown, whichever button is pressed later.
        EventTracker.onEvent(this, "退出弹窗-曝光次数")
    }

}
