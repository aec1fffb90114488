/*
 * Provides the account-and-password login screen. Its layout is inflated into the base activity's
 * parent content view, and two setup passes then wire it up. initClicks forwards throttled taps on
 * login, forgot-password and register to the view model, makes the keyboard's Done key on the
 * password field trigger login, and wires the two clear buttons. init watches both fields, so the
 * login button is enabled only while both are non-empty and each clear icon shows only while its
 * field has text. Every view is looked up with findViewById at the moment it is needed, and
 * nothing is cached.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.LoginWithAccountActivityVM
import com.zalrotia.grapes.widgets.view.GpButton
import com.zalrotia.grapes.widgets.view.GpEditText
import com.zalrotia.grapes.widgets.view.GpTextView
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = LoginWithAccountActivityVM::class, repository = ViewModelFactory::class)
class LoginWithAccountActivity : BaseActivity<LoginWithAccountActivityVM>() {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // attachToRoot is true, so the inflated layout is added straight into the parent content
        // view rather than set through setContentView.
        DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.usermodule_activity_login_with_account, getParentContentView(), true)
        initClicks()
        init()
    }

    //监听各种按键点击事件
    private fun initClicks() {
        //点击登录按钮
        RxView.clicks(findViewById<GpButton>(R.id.login))
                .compose(RxUtils.throttleClick())
                .subscribe {
                    // The account and password are read at tap time and passed exactly as typed,
                    // with no trimming.
                    vm.login(
                            findViewById<GpEditText>(R.id.accountEt).text.toString(),
                            findViewById<GpEditText>(R.id.pwdEt).text.toString())
                }
        //点击忘记密码
        RxView.clicks(findViewById<GpButton>(R.id.forgetPswBtn))
                .compose(RxUtils.throttleClick())
                .subscribe {
                    vm.forgetPassword()
                }
        //点击注册
        RxView.clicks(findViewById<GpButton>(R.id.register))
                .compose(RxUtils.throttleClick())
                .subscribe {
                    vm.register()
                }
        //密码输入框监听回车键
        RxTextView.editorActionEvents(findViewById<GpEditText>(R.id.pwdEt))
                .subscribe { textViewEditorActionEvent ->
                    if (textViewEditorActionEvent.actionId() == EditorInfo.IME_ACTION_DONE && findViewById<GpButton>(R.id.login).isEnabled) {
                        findViewById<GpButton>(R.id.login).performClick()
                    }
                }
        // Clearing a field fires its textChanges stream in init, which hides that clear icon and
        // disables login again.
        RxView.clicks(findViewById<GpTextView>(R.id.clearAccount)).subscribe {
            findViewById<GpEditText>(R.id.accountEt).setText("")
            findViewById<GpEditText>(R.id.accountEt).requestFocus()
        }
        RxView.clicks(findViewById<GpTextView>(R.id.clearPwd)).subscribe {
            findViewById<GpEditText>(R.id.pwdEt).setText("")
            findViewById<GpEditText>(R.id.pwdEt).requestFocus()
        }
    }

    private fun init() {
        // RxTextView.textChanges emits the current text as soon as it is subscribed. The button
        // and icon states are therefore correct from the start: with both fields empty, login is
        // disabled and both clear icons are invisible.
        RxTextView.textChanges(findViewById<GpEditText>(R.id.accountEt)).subscribe {
            loginBtnEnable()
            findViewById<GpTextView>(R.id.clearAccount).visibility = if (findViewById<GpEditText>(R.id.accountEt).text.toString().length > 0)
                View.VISIBLE else View.INVISIBLE
        }
        RxTextView.textChanges(findViewById<GpEditText>(R.id.pwdEt)).subscribe {
            loginBtnEnable()
            findViewById<GpTextView>(R.id.clearPwd).visibility = if (findViewById<GpEditText>(R.id.pwdEt).text.toString().length > 0)
                View.VISIBLE else View.INVISIBLE
        }
        // The account field starts focused.
        findViewById<GpEditText>(R.id.accountEt).requestFocus()
    }

    /**
     * For example, account "a" with an empty password gives false, and only once the password is
     * also non-empty does it become true.
     */
    private fun loginBtnEnable() {
        findViewById<GpButton>(R.id.login).isEnabled = findViewById<GpEditText>(R.id.accountEt).text.toString().length > 0 &&
                findViewById<GpEditText>(R.id.pwdEt).text.toString().length > 0
    }

}
