/*
 * Collects this module's view models into a Dagger map multibinding. Each @Binds @IntoMap method
 * adds one entry whose value is the concrete view model seen as ViewModel and whose key is the
 * class named in its @ViewModelKey annotation. Code elsewhere can inject that map, including in
 * the form with Provider values, and pick a view model by its class. Because @Binds only aliases
 * one type to another, each concrete view model must itself be obtainable from the graph, for
 * example through an @Inject constructor, or the build fails.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import android.arch.lifecycle.ViewModel;

import com.zalrotia.grapes.usermodule.mvvm.viewmodel.ChooseBookActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.ChooseGradeActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.ChooseTeachMaterialActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.LoginActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.LoginWithAccountActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.ModifyNicknameActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.OpenPermissionActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.OpenPermissionWithMoneyVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.OpenPermissionWithZmdDialogActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.RechargeActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.UserInfoActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile.BindMobileActivityVM;
import com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile.RegisterActivityVM;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import io.github.aldevik.annotations.ViewModelKey;

/**
 * @description ViewModelModule ViewModel的创建工厂注册
 */
@Module
public abstract class ViewModelModule {

    /**
     * Two methods carrying the same key class would clash as duplicate map entries, so each view
     * model is bound here once.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = ChooseGradeActivityVM.class)
    public abstract ViewModel bindChooseGradeActivityVM(ChooseGradeActivityVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = ChooseTeachMaterialActivityVM.class)
    public abstract ViewModel bindChooseTeachMaterialActivityVM(ChooseTeachMaterialActivityVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = LoginActivityVM.class)
    public abstract ViewModel bindLoginActivityVM(LoginActivityVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = LoginWithAccountActivityVM.class)
    public abstract ViewModel bindLoginWithAccountActivityVM(LoginWithAccountActivityVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = ModifyNicknameActivityVM.class)
    public abstract ViewModel bindModifyNicknameActivityVM(ModifyNicknameActivityVM viewModel);

    /**
     * The key class is OpenPermissionWithMoneyVM, without the Activity suffix the other keys
     * carry, so lookups must use exactly that class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = OpenPermissionWithMoneyVM.class)
    public abstract ViewModel bindOpenPermissionWithMoneyVM(OpenPermissionWithMoneyVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = OpenPermissionWithZmdDialogActivityVM.class)
    public abstract ViewModel bindOpenPermissionWithZmdDialogActivityVM(OpenPermissionWithZmdDialogActivityVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = RechargeActivityVM.class)
    public abstract ViewModel bindRechargeActivityVM(RechargeActivityVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = UserInfoActivityVM.class)
    public abstract ViewModel bindUserInfoActivityVM(UserInfoActivityVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = BindMobileActivityVM.class)
    public abstract ViewModel bindBindMobileActivityVM(BindMobileActivityVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = RegisterActivityVM.class)
    public abstract ViewModel bindRegisterActivityVM(RegisterActivityVM viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewModel = ChooseBookActivityVM.class)
    public abstract ViewModel bindChooseBookActivityVM(ChooseBookActivityVM viewModel);

    /**
     * The parameter type is the implementation Dagger builds, and the return type ViewModel is the
     * map's value type, so this view model's provision follows the same path as every other entry
     * here.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewModel = OpenPermissionActivityVM.class)
    public abstract ViewModel bindOpenPermissionActivityVM(OpenPermissionActivityVM viewModel);
}
