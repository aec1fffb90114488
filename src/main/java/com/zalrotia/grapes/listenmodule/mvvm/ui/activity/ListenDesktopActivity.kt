/*
 * Sets up the listening module's entry screen, which has four tiles. After the layout is inflated,
 * each tile gets a click stream that lets one click through per second. Two tiles open catalogue
 * activities and two only show a toast. The injected grade service then decides whether the
 * specialized-training tile is visible, and which of two title and subtitle pairs the
 * simulated-test tile shows.
 */
package com.zalrotia.grapes.listenmodule.mvvm.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.listenmodule.R
import com.zalrotia.grapes.listenmodule.mvvm.vm.activity.ListenDesktopVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.usermodule._apis_.arouter.GradeApi
import com.zalrotia.grapes.widgets.view.GpDesktopItemView
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * 听力模块首页
 */
@Route(path = "/listenmodule_arouter/ListenDesktopActivity")
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = ListenDesktopVM::class, repository = ViewModelFactory::class)
class ListenDesktopActivity : BaseActivity<ListenDesktopVM>() {
    /**
     * The grade service is field-injected and must be set before onCreate reads it; reading a
     * lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gradeApi: GradeApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before setClicks and the tile lookups below, because both find
        // their views in this layout.
        setContentView(R.layout.listenmodule_activity_listen_desktop)

        immersionStatusBar()

        setClicks()

        // When specialized training is hidden, that tile is set to GONE and the simulated-test
        // tile takes the second string pair. Otherwise it takes the first pair. Its click
        // subscription still exists but cannot fire while the tile is gone.
        if (gradeApi.isSpecializedTrainingHidden()) {
            findViewById<GpDesktopItemView>(R.id.specializedTrainingBtn).visibility = View.GONE
            findViewById<GpDesktopItemView>(R.id.simulatedTestsBtn).title = getString(R.string.listenmodule_simulated_test_1_2)
            findViewById<GpDesktopItemView>(R.id.simulatedTestsBtn).subtitle = getString(R.string.listenmodule_simulated_test_2_2)
        } else {
            findViewById<GpDesktopItemView>(R.id.simulatedTestsBtn).title = getString(R.string.listenmodule_simulated_test_1_1)
            findViewById<GpDesktopItemView>(R.id.simulatedTestsBtn).subtitle = getString(R.string.listenmodule_simulated_test_2_1)
        }
    }

    /**
     * Each click stream uses throttleFirst over one second: the first tap passes and later taps
     * inside that second are dropped. For example, taps at 0 ms, 400 ms and 1200 ms act at 0 ms
     * and 1200 ms only.
     */
    private fun setClicks() {
        val specializedTrainingBtn = findViewById<GpDesktopItemView>(R.id.specializedTrainingBtn)
        RxView.clicks(specializedTrainingBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe { startActivity(Intent(this, SpecializedTrainingCatalogueActivity::class.java)) }

        val teachingMaterialsBtn = findViewById<GpDesktopItemView>(R.id.teachingMaterialsBtn)
        // The teaching-materials tile and the after-class tile only show a coming-soon toast and
        // open nothing.
        RxView.clicks(teachingMaterialsBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe { toast("教材同步，敬请期待") }

        val simulatedTestsBtn = findViewById<GpDesktopItemView>(R.id.simulatedTestsBtn)
        RxView.clicks(simulatedTestsBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe { startActivity(Intent(this, ExamMockCatalogueActivity::class.java)) }

        val afterClassMaterialsBtn = findViewById<GpDesktopItemView>(R.id.afterClassMaterialsBtn)
        RxView.clicks(afterClassMaterialsBtn).throttleFirst(1, TimeUnit.SECONDS).subscribe { toast("课外拓展，敬请期待") }
    }
}
