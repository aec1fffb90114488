package com.zalrotia.grapes.usermodule.mvvm.ui.mobile

import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile.RegisterActivityVM
import io.github.aldevik.annotations.a_2
import io.github.aldevik.annotations.c_2

/**
 * All screen behaviour comes from BaseMobileActivity, typed to RegisterActivityVM.
 */
@a_2(b = AppScope::class)
@c_2(a = RegisterActivityVM::class, c = ViewModelFactory::class)
class RegisterActivity : BaseMobileActivity<RegisterActivityVM>()
