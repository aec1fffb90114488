/*
 * Registers activities with dagger.android: for each abstract method marked
 * @ContributesAndroidInjector, Dagger generates a subcomponent and its builder for the returned
 * activity type. It then binds that builder into the class-keyed map of injector factories, which
 * the dispatching injector looks up when an activity asks to be injected. The module only takes
 * effect once a component includes it. The hand-written modules in this package declare the same
 * kind of entry for several of these activities, and Dagger rejects two entries with one class key
 * in one component, so each activity goes through only one of the two routes in a given component.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.ChooseBookActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.ChooseGradeActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.ChooseTeachMaterialActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.LoginActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.LoginWithAccountActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.ModifyNicknameActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.OpenPermissionActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.UserInfoActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.mobile.BindMobileActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.mobile.RegisterActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.permissions.OpenPermissionWithMoneyActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.permissions.OpenPermissionWithZmdDialogActivity;
import com.zalrotia.grapes.usermodule.mvvm.ui.permissions.RechargeActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * @description ActivityBindingModule Activity的创建工厂注册
 */
@Module
public abstract class ActivityBindingModule {
    @AppScope
    @ContributesAndroidInjector()
    public abstract ModifyNicknameActivity contributeModifyNicknameActivity();

    @AppScope
    @ContributesAndroidInjector()
    public abstract UserInfoActivity contributeUserInfoActivity();


    @AppScope
    @ContributesAndroidInjector()
    public abstract ChooseTeachMaterialActivity contributeChooseTeachMaterialActivity();


    @AppScope
    @ContributesAndroidInjector()
    public abstract ChooseGradeActivity contributeChooseGradeActivity();


    @AppScope
    @ContributesAndroidInjector()
    public abstract LoginWithAccountActivity contributeLoginWithAccountActivity();

    @AppScope
    @ContributesAndroidInjector()
    public abstract OpenPermissionWithMoneyActivity contributeOpenPermissionWithMoneyActivity();

    @AppScope
    @ContributesAndroidInjector()
    public abstract OpenPermissionWithZmdDialogActivity contributeOpenPermissionWithZmdDialogActivity();

    @AppScope
    @ContributesAndroidInjector()
    public abstract RechargeActivity contributeRechargeActivity();

    @AppScope
    @ContributesAndroidInjector()
    public abstract LoginActivity contributeLoginActivity();

    @AppScope
    @ContributesAndroidInjector()
    public abstract BindMobileActivity contributeBindMobileActivity();

    @AppScope
    @ContributesAndroidInjector()
    public abstract RegisterActivity contributeRegisterActivity();

    @AppScope
    @ContributesAndroidInjector()
    public abstract ChooseBookActivity contributeChooseBookActivity();

    @AppScope
    @ContributesAndroidInjector()
    public abstract OpenPermissionActivity contributeOpenPermissionActivity();
}
