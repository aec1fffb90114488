/*
 * End screen of a word session. It takes the session outcome from the launching intent through the
 * base class, then shows either this session's figures or a "plan saved" message. After that it
 * starts the homework data setup. The back button only finishes the activity.
 */
package com.zalrotia.grapes.wordmodule.mvvm.ui.activity

import android.os.Bundle
import com.jakewharton.rxbinding2.view.RxView
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.wordmodule.R
import com.zalrotia.grapes.wordmodule.mvvm.vm.activity.ProcessFinishActivityVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.wordmodule_activity_process_finish.*

/**
 * 学习完成 / 学习计划已保存：带学习结果（finished 等）打开时显示本次学习的统计并上传作业
 */
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = ProcessFinishActivityVM::class, repository = ViewModelFactory::class)
class ProcessFinishActivity : BaseProcessIdleActivity<ProcessFinishActivityVM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wordmodule_activity_process_finish)
        title = getString(R.string.word_process_finish_title)

        // Must run first: the branch below reads finished, newWordNum and reviewWordNum right
        // after initWithIntent has taken the intent.
        initWithIntent(intent)
        finishDesc.text = if (finished) {
            // Dividing by 60000 turns a millisecond duration into whole minutes, so 150000 ms
            // shows as 2.
            getString(R.string.word_process_finish_desc, durationTime() / 60000, newWordNum, reviewWordNum)
        } else {
            getString(R.string.word_process_plan_saved)
        }
        RxView.clicks(finishBackBtn).subscribe { finish() }

        initDataForHomework()
    }
}
