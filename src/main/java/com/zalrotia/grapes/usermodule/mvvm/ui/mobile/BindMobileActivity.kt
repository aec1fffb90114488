package com.zalrotia.grapes.usermodule.mvvm.ui.mobile

import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile.BindMobileActivityVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * All screen behaviour comes from BaseMobileActivity, typed to BindMobileActivityVM.
 */
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = BindMobileActivityVM::class, repository = ViewModelFactory::class)
class BindMobileActivity : BaseMobileActivity<BindMobileActivityVM>()
