/*
 * Provides the screen for editing the user's nickname. The field gets InputHelper's rules and a
 * 32-character cap. One text-change stream keeps the clear icon and the confirm button in step
 * with what has been typed. The keyboard's Done key and the confirm button both end in a throttled
 * call to vm.submit. That call carries the sanitized text, the same value used to decide whether
 * confirm is enabled.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui

import android.databinding.ViewDataBinding
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.EditorInfo
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.common.util.InputHelper
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.ModifyNicknameActivityVM
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpEditText
import com.zalrotia.grapes.widgets.view.GpTextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * 修改昵称
 */
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = ModifyNicknameActivityVM::class, repository = ViewModelFactory::class)
class ModifyNicknameActivity : BaseActivity<ModifyNicknameActivityVM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDataBindingContentView<ViewDataBinding>(R.layout.usermodule_activity_modify_nickname)
        inits()
    }

    private fun inits() {
        InputHelper.applyInputRules(findViewById(R.id.nicknameEt))
        // This emits the current text on subscribe, so the initial states are set at once. The
        // clear icon follows the raw length while confirm follows the sanitized length, so text
        // that sanitizes to nothing shows the clear icon but leaves confirm disabled.
        RxTextView.textChanges(findViewById<GpEditText>(R.id.nicknameEt)).subscribe {
            findViewById<GpTextView>(R.id.clear).visibility =
                    if (findViewById<GpEditText>(R.id.nicknameEt).text.toString().length > 0) View.VISIBLE
                    else View.INVISIBLE
            //如果输入框有字符，确定按钮可用
            findViewById<GpButton>(R.id.confirm).isEnabled =
                    InputHelper.sanitize(findViewById<GpEditText>(R.id.nicknameEt).text.toString()).length > 0
        }
        // The filter array is replaced with this single length filter, so input beyond 32
        // characters is cut off whether it is typed or pasted.
        val filter = InputFilter.LengthFilter(32)
        findViewById<GpEditText>(R.id.nicknameEt).filters = arrayOf(filter)
        RxTextView.editorActionEvents(findViewById<GpEditText>(R.id.nicknameEt))
                .subscribe {
                    // Done triggers performClick only while confirm is enabled, so it reaches the
                    // same throttled submit stream as a tap.
                    if (it.actionId() == EditorInfo.IME_ACTION_DONE && findViewById<GpButton>(R.id.confirm).isEnabled) {
                        findViewById<GpButton>(R.id.confirm).performClick()
                    }
                }
        // Setting empty text fires the text-change stream above, which hides this icon and
        // disables confirm.
        RxView.clicks(findViewById<GpTextView>(R.id.clear)).subscribe {
            findViewById<GpEditText>(R.id.nicknameEt).setText("")
        }
        RxView.clicks(findViewById<GpButton>(R.id.confirm))
                .compose(RxUtils.throttleClick())
                .subscribe {
                    // Enabling is checked on the sanitized text, which is what gets submitted.
                    vm.submit(InputHelper.sanitize(findViewById<GpEditText>(R.id.nicknameEt).text.toString()))
                }
    }

}
