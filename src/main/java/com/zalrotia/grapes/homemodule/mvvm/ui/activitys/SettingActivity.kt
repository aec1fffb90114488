/*
 * Settings screen that connects its layout's rows and switches to SettingActivityVM. After the
 * layout is inflated it styles the rows, turns user input into view-model calls through RxBinding
 * streams, and observes the view model's LiveData and the injected SyncApi to write state back
 * into the widgets. Input goes from widgets to vm methods. State comes back through observers that
 * set checked flags, visibility and texts. Switches send their own checked state on each click,
 * while the voice radio pair forwards only the option that became checked.
 */
package com.zalrotia.grapes.homemodule.mvvm.ui.activitys

import android.Manifest
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.rx.RxUtils.LoadingTransformer
import com.zalrotia.grapes.homemodule.R
import com.zalrotia.grapes.homemodule.mvvm.viewmodel.activity.SettingActivityVM
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.resource.iconfont.GpIcons
import com.zalrotia.grapes.usermodule._apis_.arouter.SyncApi
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.mikepenz.iconics.IconicsDrawable
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec
import kotlinx.android.synthetic.main.homemodule_activity_setting.*
import javax.inject.Inject

/**
 * 程序设置界面.
 *
 */
@Route(path = "/homemodule_arouter/SettingActivity")
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = SettingActivityVM::class, repository = ViewModelFactory::class)
class SettingActivity : BaseActivity<SettingActivityVM>() {

    /**
     * Read by fetchData for its syncState; as a lateinit it must be injected before the layout
     * callback runs, or the access throws.
     */
    @Inject
    lateinit var syncApi: SyncApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The three setup steps run in this callback because they touch view references that exist
        // only once this layout has been inflated.
        asyncSetContentView(R.layout.homemodule_activity_setting) {
            initViews()
            initClicks()
            fetchData()
        }
    }

    private fun initViews() {
        // One drawable instance is shared as the background of every arrow view.
        val rightArrowDrawable = IconicsDrawable(this, GpIcons.GP_RIGHT_ARROW)
                .colorRes(R.color.normal_hint_text_color)
                .sizeDp(6)
        syncArrow.background = rightArrowDrawable
        aboutArrow.background = rightArrowDrawable
        clearCacheArrow.background = rightArrowDrawable
        fbArrow.background = rightArrowDrawable
        // Set once here, then refreshed only when the sync state reaches syncDoneState.
        txt_sync_time.text = vm.syncTimeText()
        wordModeArrow.background = rightArrowDrawable
    }

    private fun initClicks() {
        // The argument to switchVoice means "US voice": UK checked sends false, US checked sends
        // true. Unchecked emissions are dropped so each toggle makes a single call.
        RxCompoundButton.checkedChanges(voiceDefaultUk).subscribe {
            if (it) {
                vm.switchVoice(!it)
            }
        }
        RxCompoundButton.checkedChanges(voiceDefaultUs).subscribe {
            if (it) {
                vm.switchVoice(it)
            }
        }
        // A click has already flipped the switch, so isChecked holds the new value.
        RxView.clicks(autoVoiceSwitch).compose(LoadingTransformer.forClicks())
                .subscribe { vm.switchAutoVoice(autoVoiceSwitch.isChecked) }
        RxView.clicks(notifySwitch).compose(LoadingTransformer.forClicks())
                .subscribe { vm.switchNotify(notifySwitch.isChecked) }

        RxView.clicks(syncBg).compose(LoadingTransformer.forClicks()).subscribe {
            vm.sync()
        }
        RxView.clicks(aboutBg).compose(LoadingTransformer.forClicks()).subscribe {
            vm.openAbout()
        }
        RxView.clicks(clearCacheBg).compose(LoadingTransformer.forClicks()).subscribe {
            vm.clearCache()
        }
        RxView.clicks(logSwitch).compose(LoadingTransformer.forClicks())
                .subscribe {
                    vm.switchLog(logSwitch.isChecked)
                }
        RxView.clicks(wordModeBg).compose(LoadingTransformer.forClicks()).subscribe {
            vm.openWordMode()
        }
        // Each click asks for all three permissions; the stream yields true only when every one is
        // granted, otherwise a toast is shown.
        RxView.clicks(feedbackBg).compose(LoadingTransformer.forClicks())
                .compose(
                        RxPermissions(this).ensure(
                                Manifest.permission.CAMERA,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                )
                .subscribe { isGaveAll: Boolean ->
                    if (isGaveAll) vm.openFeedback()
                    else toast(getString(R.string.request_permissions))
                }
    }

    private fun fetchData() {
        // The checked button is made unclickable so tapping it again cannot uncheck both. Setting
        // isChecked here also fires the checkedChanges streams above, calling switchVoice again
        // with the same value.
        vm.isVoiceUs.observe(this, Observer {
            it?.let { us ->
                voiceDefaultUs.isChecked = us
                voiceDefaultUk.isChecked = !us
                voiceDefaultUs.isClickable = !us
                voiceDefaultUk.isClickable = us
            }
        })
        vm.autoVoiceOn.observe(this, Observer {
            it?.let {
                autoVoiceSwitch.isChecked = it
            }
        })

        vm.notifyOn.observe(this, Observer {
            it?.let {
                notifySwitch.isChecked = it
            }
        })

        vm.versionName.observe(this, Observer {
            it?.let { ver ->
                version.text = ver
            }
        })

        syncApi.syncState.observe(this, Observer { it ->
            it?.also {
                // Sync states other than syncDoneState leave the time text unchanged.
                if (it == SyncApi.syncDoneState) {
                    txt_sync_time.text = vm.syncTimeText()
                }
            }
        })
        vm.hasNewFeedback.observe(this, Observer {
            // Null and false both hide the new-feedback dot.
            if (it != null && it) {
                fbPoint.visibility = View.VISIBLE
            } else {
                fbPoint.visibility = View.GONE
            }
        })
        vm.logState.observe(this, Observer {
            // Null or -1 hides the whole log row; 1 shows it checked, and any other value, e.g. 0,
            // shows it unchecked.
            if (it != null && it != -1) {
                logBg.visibility = View.VISIBLE
                log_notify.visibility = View.VISIBLE
                logSwitch.visibility = View.VISIBLE
                logSwitch.isChecked = it == 1
            } else {
                logBg.visibility = View.GONE
                log_notify.visibility = View.GONE
                logSwitch.visibility = View.GONE
            }
        })
        vm.wordMode.observe(this, Observer {
            // The value is assigned as delivered, with no null check unlike the observers above.
            wordModeTv.text = it
        })
    }

}
