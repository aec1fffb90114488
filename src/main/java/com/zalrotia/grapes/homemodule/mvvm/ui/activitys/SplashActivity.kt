package com.zalrotia.grapes.homemodule.mvvm.ui.activitys

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import com.zalrotia.grapes.homemodule.R
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity.SplashVM
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * The launcher: shows the splash while SplashVM runs the start-up chain, then leaves for the
 * screen the chain chose. An intent extra "target" (search, wordbook, statistics) asks for a
 * screen straight away.
 */
class SplashActivity : DaggerAppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.homemodule_activity_splash)
        val vm = ViewModelProviders.of(this, viewModelFactory).get(SplashVM::class.java)
        vm.targetClass = intent.getStringExtra(EXTRA_TARGET)
        vm.lifecycle = lifecycle
        lifecycle.addObserver(vm)
        vm.finishActivity.observe(this, Observer { if (it == true) finish() })
        vm.toStart()
    }

    companion object {
        const val EXTRA_TARGET = "target"
    }
}
