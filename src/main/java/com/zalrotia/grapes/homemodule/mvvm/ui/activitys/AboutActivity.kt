/*
 * Shows an about screen: it sets a data-bound layout, sends taps on the website and social text
 * views to the view model, and shows the version that the view model publishes. onCreate must set
 * the layout before initClicks and fetchData, because both look up views by id.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.activitys

import android.arch.lifecycle.Observer
import android.os.Bundle
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.homemodule.R
import com.zalrotia.grapes.homemodule.databinding.ActivityAboutBinding
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity.AboutActivityVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.widgets.view.GpImageView
import com.zalrotia.grapes.widgets.view.GpTextView
import com.jakewharton.rxbinding2.view.RxView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = AboutActivityVM::class, factory = ViewModelFactory::class)
class AboutActivity : BaseActivity<AboutActivityVM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must run first, because the lookups that follow find their views only in this
        // layout.
        setDataBindingContentView<ActivityAboutBinding>(R.layout.homemodule_activity_about)
        initClicks()
        fetchData()

    }

    private fun initClicks() {
        RxView.clicks(findViewById<GpTextView>(R.id.websiteTxt))
            .subscribe {
                vm.openTheOfficialWebsite()
            }
        RxView.clicks(findViewById<GpTextView>(R.id.sinaTxt))
            .subscribe {
                // Reads the text at tap time, so whatever the view shows then is what gets copied;
                // the same holds for the two handlers below.
                vm.copyToClipboard(findViewById<GpTextView>(R.id.sinaTxt).text.toString())
            }
        RxView.clicks(findViewById<GpTextView>(R.id.wechatTxt))
            .subscribe {
                vm.copyToClipboard(findViewById<GpTextView>(R.id.wechatTxt).text.toString())
            }
        RxView.clicks(findViewById<GpTextView>(R.id.QQTxt))
            .subscribe {
                vm.copyToClipboard(findViewById<GpTextView>(R.id.QQTxt).text.toString())
            }
        // Reacts to a long press only, so an ordinary tap on the logo does nothing.
        RxView.longClicks(findViewById<GpImageView>(R.id.logo))
            .subscribe {
                vm.turnOnDevMode()
            }
    }

    private fun fetchData() {
        // Shows the current version once it is available
        vm.version.observe(this, Observer { version ->
            version?.let {
                findViewById<GpTextView>(R.id.currentVersion).text = it
            }
        })
    }
}
