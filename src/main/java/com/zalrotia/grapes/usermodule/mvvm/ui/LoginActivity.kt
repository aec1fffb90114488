/*
 * Shows the login choices and routes each one. Account login opens LoginWithAccountActivity, while
 * phone login, register and forgot password all open RegisterActivity. WeChat and QQ go through
 * the view model's social login, and the agreement text opens through the web module's dispatcher.
 * Both started screens share one request code, and a RESULT_OK answer to it closes this screen.
 * Every result is also passed to UMShareAPI, which delivers the social platforms' answers back to
 * the view model's listener.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.activity.BaseActivity
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.usermodule.R
import com.zalrotia.grapes.usermodule.databinding.ActivityLoginBinding
import com.zalrotia.grapes.usermodule.mvvm.ui.mobile.RegisterActivity
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.LoginActivityVM
import com.zalrotia.grapes.webmodule._apis_.WebDispatcher
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * 登录入口：account, phone code, WeChat or QQ login, register, forgot password, agreement.
 */
@Route(path = "/usermodule_arouter/LoginActivity")
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = LoginActivityVM::class, repository = ViewModelFactory::class)
class LoginActivity : BaseActivity<LoginActivityVM>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = setDataBindingContentView<ActivityLoginBinding>(R.layout.usermodule_activity_login)
        binding.accountLoginButton.setOnClickListener {
            startActivityForResult(Intent(this, LoginWithAccountActivity::class.java), REQUEST_LOGIN)
        }
        // Phone login, register and forgot password all open RegisterActivity under REQUEST_LOGIN.
        binding.phoneLoginButton.setOnClickListener { toRegister() }
        binding.registerText.setOnClickListener { toRegister() }
        binding.forgotPasswordText.setOnClickListener { toRegister() }
        binding.wechatLoginButton.setOnClickListener { vm.loginWithSocial(this, SHARE_MEDIA.WEIXIN) }
        binding.qqLoginText.setOnClickListener { vm.loginWithSocial(this, SHARE_MEDIA.QQ) }
        // The dispatcher is looked up by route and may be null, in which case the tap does
        // nothing.
        binding.agreementText.setOnClickListener {
            (ARouter.getInstance().build("/webmodule_arouter/WebDispatcher").navigation() as WebDispatcher?)
                ?.dispatch(application, "http://m.vendor.example/app/protocol.html", { })
        }
    }

    private fun toRegister() {
        startActivityForResult(Intent(this, RegisterActivity::class.java), REQUEST_LOGIN)
    }

    override fun initBars() {
        super.initBars()
        // The login screen shows no toolbar.
        setToolbarVisible(false)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded for every request code, since the social platforms' authorization screens
        // return through here to the listener in LoginActivityVM.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        // The account and phone screens go on to home themselves once logged in.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK) finish()
    }

    companion object {
        /**
         * Shared by the account and register screens, so success in either one ends this screen.
         */
        const val REQUEST_LOGIN = 10
    }
}
