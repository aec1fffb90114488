/*
 * Shows the summary screen after a word-brushing round. The round's statistics come from intent
 * extras and go both into a list header and into BrushWordRecordVM.load. Two observers then react
 * to the view model: records fills BrushWordRecordAdapter, and finishState handles the end of the
 * book. The "again" button asks the view model for the next unit and starts BrushWordActivity for
 * it. The order inside initView matters: the extras must be read before initAdapter because the
 * header reads allCount and time, and the adapter must exist before the records observer uses it.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.view.ViewGroup
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.util.DateTimeUtil
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.thirdpartys.umeng.EventTracker
import com.zalrotia.grapes.widgets.callback.ConfirmDialogCallback
import com.zalrotia.grapes.widgets.util.ColorResolver
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.ConfirmDialog
import com.zalrotia.grapes.widgets.view.GpRecyclerView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.adapter.BrushWordRecordAdapter
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.BrushWordRecordVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import org.jetbrains.anko.backgroundColor

/**
 * Both annotations come from io.github.aldevik.annotations and bind this activity to AppScope and
 * to BrushWordRecordVM built by ViewModelFactory.
 */
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = BrushWordRecordVM::class, repository = ViewModelFactory::class)
class BrushWordRecordActivity : BaseActivity<BrushWordRecordVM>() {

    /**
     * Both ids default to -1 when the extra is missing, and they are passed unchanged to vm.load.
     */
    var volumeId = -1L
    var unitId = -1L
    /**
     * allCount is shown as-is in the header, and time is formatted there with
     * DateTimeUtil.formatDurationChinese.
     */
    var allCount = 0
    var time = 0L
    /**
     * The lateinit arrays are always assigned in initView, falling back to empty arrays when the
     * extras are absent, so they are initialized before vm.load uses them.
     */
    lateinit var rightArray: LongArray
    lateinit var wrongArray: LongArray
    /**
     * The default of true applies both here and when the flag is forwarded to the next
     * BrushWordActivity.
     */
    var includeTooEasy = true

    /**
     * The adapter is assigned in initAdapter, which runs before the records observer that calls
     * setNewData on it.
     */
    lateinit var adapter: BrushWordRecordAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wordmodule_activity_brush_word_record)
        initView()
    }

    private fun initView() {
        val extraData = intent.extras
        // When intent.extras is null, every field falls back through the elvis operator to the
        // same default used for a missing key.
        this.volumeId = extraData?.getLong("key_volume_id", -1) ?: -1L
        this.unitId = extraData?.getLong("key_unit_id", -1) ?: -1L
        this.allCount = extraData?.getInt("key_all_count", 0) ?: 0
        this.time = extraData?.getLong("key_time", 0L) ?: 0L
        this.rightArray = extraData?.getLongArray("key_right") ?: longArrayOf()
        this.wrongArray = extraData?.getLongArray("key_wrong") ?: longArrayOf()
        this.includeTooEasy = extraData?.getBoolean("key_include_too_easy", true) ?: true

        findViewById<GpButton>(R.id.fastReviewFinish).setOnClickListener {
            finish()
            EventTracker.onEvent(this, "结束刷词-点击")
        }
        findViewById<GpButton>(R.id.fastReviewAgain).setOnClickListener {
            // nextUnit is read on each click. Its first, second and third parts become the volume
            // id, the unit id and the unit name extras. When it is null only a toast appears and
            // this screen stays open; the event is logged in both cases.
            val next = vm.nextUnit
            if (next == null) {
                toast("没有下一组哦~")
            } else {
                val intent = Intent(this, BrushWordActivity::class.java)
                intent.putExtra("key_volume_id", next.first)
                intent.putExtra("key_unit_id", next.second)
                intent.putExtra("key_unit_name", next.third)
                intent.putExtra("key_include_too_easy", includeTooEasy)
                startActivity(intent)
                // Finishing after startActivity removes this summary from the back stack, so going
                // back from the new round does not land here.
                finish()
            }
            EventTracker.onEvent(this, "再来一组-点击")
        }

        initAdapter()

        // The load starts before the observers attach, and the header already holds allCount and
        // time from the extras.
        vm.load(volumeId, unitId, rightArray, wrongArray, time, includeTooEasy)
        vm.records.observe(this@BrushWordRecordActivity, Observer {
            adapter.setNewData(it)
        })
        vm.finishState.observe(this@BrushWordRecordActivity, Observer {
            // A null finishState is ignored.
            if (it == null) {
                return@Observer
            }
            // Only the first element of the pair is used. When it is false, the finish button is
            // made visible and a cancelable dialog is shown.
            val notLastUnit = it.first
            if (!notLastUnit) {
                val finishBtn = findViewById<GpButton>(R.id.fastReviewFinish)
                finishBtn.visibility = View.VISIBLE
                ConfirmDialog.Builder()
                    .withImageRes(R.drawable.girl_sing)
                    .withDesc("恭喜你，成功刷完本书最后一组词汇！")
                    .withConfirmTxt("GREAT")
                    .withCancelable(true)
                    .withCallback(object : ConfirmDialogCallback {
                        override fun onCancel(
                            dialog: ConfirmDialog,
                            checkboxSelected: Boolean,
                            checkbox2Selected: Boolean,
                            c3: Boolean
                        ) {
                            // Cancelling only dismisses the dialog.
                            dialog.dismiss()
                        }

                        override fun onConfirm(
                            dialog: ConfirmDialog,
                            checkboxSelected: Boolean,
                            checkbox2Selected: Boolean,
                            c3: Boolean
                        ) {
                        }
                    })
                    .build(this).show()
            }
        })

        // This event is logged once per onCreate, because initView runs only from there.
        EventTracker.onEvent(this, "完成页-访问量")
    }

    private fun initAdapter() {
        findViewById<GpRecyclerView>(R.id.fastRecordRecycler).layoutManager =
            LinearLayoutManager(this)
        adapter = BrushWordRecordAdapter(ArrayList())
        // The header and footer are added once, so the header's count and duration are not updated
        // after creation.
        adapter.addHeaderView(getHeader())
        adapter.addFooterView(getFooter())
        adapter.openLoadAnimation()
        findViewById<GpRecyclerView>(R.id.fastRecordRecycler).adapter = adapter
    }

    @SuppressLint("InflateParams", "SetTextI18n")
    private fun getHeader(): View {
        // The header is inflated with a null parent, which is why the InflateParams lint warning
        // is suppressed.
        val header = layoutInflater.inflate(R.layout.wordmodule_view_brush_word_record_head, null)
        val reviewCount = header.findViewById<GpTextView>(R.id.fastReviewCount)
        reviewCount.text = "${this.allCount}"
        val reviewTime = header.findViewById<GpTextView>(R.id.fastReviewTime)
        reviewTime.text = DateTimeUtil.formatDurationChinese(this.time)
        return header
    }

    private fun getFooter(): View {
        val view = View(this)
        // The footer is a plain full-width View whose height is 200 raw pixels, not dp, tinted
        // with normal_foreground_color.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            200
        )
        view.layoutParams = layoutParams
        view.backgroundColor = ColorResolver.getColor(this, R.color.normal_foreground_color)
        return view
    }
}
