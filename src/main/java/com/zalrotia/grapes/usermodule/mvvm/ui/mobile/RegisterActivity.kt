/*
 * Sign-up screen that reuses the shared mobile layout and behaviour, with RegisterActivityVM as
 * its view model.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.mobile

import com.zalrotia.grapes.common.annotation.AppScope
import com.zalrotia.grapes.mvvmmodule.mvvm.binding.ViewModelFactory
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile.RegisterActivityVM
import io.github.aldevik.annotations.ModuleSpec
import io.github.aldevik.annotations.ViewModelSpec

/**
 * Binds this screen to AppScope and names RegisterActivityVM and ViewModelFactory as its view
 * model and repository.
 */
@ModuleSpec(target = AppScope::class)
@ViewModelSpec(viewModel = RegisterActivityVM::class, repository = ViewModelFactory::class)
class RegisterActivity : BaseMobileActivity<RegisterActivityVM>()
