/*
 * Runs a shared mobile-number screen. It inflates one layout, sends button taps and field text to
 * the view model, and shows the view model's countdown and password-mode streams in the views.
 * Text changes and the password group's visibility both lead to toNextButnEnable, so the next
 * button is recomputed whenever any input or the shown mode changes. onCreate binds the layout
 * before the setup steps, because each step touches the layout's views. Subclasses only choose the
 * view model type.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.mobile

import android.databinding.ViewDataBinding
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import com.zalrotia.grapes.common.rx.RxUtils
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile.BaseMobileActivityVM
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.usermodule_activity_mobile.*

abstract class BaseMobileActivity<T> : BaseActivity<T>() where T : BaseMobileActivityVM {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setDataBindingContentView<ViewDataBinding>(R.layout.usermodule_activity_mobile)

        initClicks()
        init()
        initLiveData()
    }

    private fun initLiveData() {
        viewModel.verificationCodeCountDown.observe(this, object : Observer<Int> {
            override fun onChanged(o: Int?) {
                showCountdown(o)
            }

            private fun showCountdown(integer: Int?) {
                if (integer == null) {
                    return
                }

                // Any value of zero or more is a running countdown, so 5 shows "5 s". A negative
                // value ends it and restores the send label and the button.
                if (integer >= 0) {
                    sendVerificationCode.text = "$integer s"
                    // Only the first tick, while the button is still enabled, disables it and
                    // moves focus to the code field, so later ticks don't keep pulling focus back.
                    if (sendVerificationCode.isEnabled) {
                        sendVerificationCode.isEnabled = false
                        verificationCodeEt.requestFocus()
                    }
                } else {
                    sendVerificationCode.text = getString(R.string.send_verification_code)
                    sendVerificationCode.isEnabled = true
                }
            }

        })

        viewModel.showPwdViews.observe(this, object :Observer<Boolean>{
            override fun onChanged(o: Boolean?) {
               setPwdGroupVisible(o)
            }

            private fun setPwdGroupVisible(b: Boolean?) {
                if (b == null){
                    return
                }

                // Visibility decides which field the next button checks, so the button is
                // recomputed here as well as on text changes.
                pwdGroup.visibility = if (b) View.VISIBLE else View.GONE
                toNextButnEnable()
            }

        })
    }

    private fun initClicks() {
        RxView.clicks(nextBtn).compose(RxUtils.LoadingTransformer.clickTransformer<Any>()).subscribe(object : Consumer<Any> {
            override fun accept(o: Any) {
                // All three fields are passed whichever mode is shown, so the view model also
                // receives the hidden field's text.
                viewModel.performNextBtn(accountEt.text.toString(), pwdEt.text.toString(), verificationCodeEt.text.toString())
            }
        })

        RxView.clicks(sendVerificationCode).compose(RxUtils.LoadingTransformer.clickTransformer<Any>()).subscribe(object : Consumer<Any> {
            override fun accept(o: Any) {
                viewModel.sendVerificationCode(accountEt.text.toString())
            }
        })

        RxTextView.editorActionEvents(pwdEt).subscribe(object : Consumer<TextViewEditorActionEvent> {
            override fun accept(o: TextViewEditorActionEvent) {
                handleEditorAction(o)
            }

            private fun handleEditorAction(actionEvent: TextViewEditorActionEvent) {
                // Done on the password field acts as a next tap only while next is enabled, so the
                // keyboard can't get past the button's rule.
                if (actionEvent.actionId() == EditorInfo.IME_ACTION_DONE && nextBtn.isEnabled) {
                    nextBtn.performClick()
                }
            }

        })

        RxView.clicks(clearAccount).subscribe(object : Consumer<Any> {
            override fun accept(o: Any) {
                // Setting the text fires this field's textChanges stream, which hides the clear
                // icon and recomputes the next button.
                accountEt.setText("")
                accountEt.requestFocus()
            }
        })

        RxView.clicks(clearVerificationCode).subscribe(object : Consumer<Any> {
            override fun accept(o: Any) {
                verificationCodeEt.setText("")
                verificationCodeEt.requestFocus()
            }
        })

        RxView.clicks(clearPwd).subscribe(object : Consumer<Any> {
            override fun accept(o: Any) {
                pwdEt.setText("")
                pwdEt.requestFocus()
            }
        })
    }

    private fun init() {
        // textChanges emits the current text on subscribe, so the clear icons and the next button
        // get their starting state here, before any typing.
        RxTextView.textChanges(accountEt).subscribe(object : Consumer<CharSequence> {
            override fun accept(t: CharSequence?) {
                updateClearAccount(t)
            }
        })

        RxTextView.textChanges(verificationCodeEt).subscribe(object : Consumer<CharSequence> {
            override fun accept(t: CharSequence?) {
                updateClearVerificationCode(t)
            }

        })

        RxTextView.textChanges(pwdEt).subscribe(object : Consumer<CharSequence> {
            override fun accept(t: CharSequence?) {
                updateClearPwd(t)
            }

        })

        accountEt.requestFocus()
    }

    private fun updateClearPwd(t: CharSequence?) {
        toNextButnEnable()
        // INVISIBLE rather than GONE keeps the icon's space, so showing or hiding it doesn't move
        // the field.
        clearPwd.visibility = if (pwdEt.text.toString()
                .isNotEmpty()
        ) View.VISIBLE else View.INVISIBLE
    }

    private fun updateClearVerificationCode(t: CharSequence?) {
        toNextButnEnable()
        clearVerificationCode.visibility = if (verificationCodeEt.text.toString()
                .isNotEmpty()
        ) View.VISIBLE else View.INVISIBLE
    }

    private fun updateClearAccount(t: CharSequence?) {
        toNextButnEnable()
        clearAccount.visibility = if (accountEt.text.toString()
                .isNotEmpty()
        ) View.VISIBLE else View.INVISIBLE
    }

    // The next button needs an account plus either the password or the verification code, whichever is shown.
    private fun toNextButnEnable() {
        // For example, with an account typed and pwdGroup gone, an empty code field keeps the
        // button disabled even if a password was typed earlier.
        nextBtn.isEnabled = accountEt.text.toString()
            .isNotEmpty() && (if (pwdGroup.visibility == View.VISIBLE) pwdEt.text.toString() else verificationCodeEt.text.toString())
            .isNotEmpty()
    }

        }
