/*
 * Registers UserInfoActivity for injection by declaring its subcomponent and binding the
 * subcomponent's builder as that activity's factory in dagger.android's class-keyed map.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.UserInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = UserInfoActivityModule.UserInfoActivitySubcomponent.class)
public abstract class UserInfoActivityModule {
    @Subcomponent
    @AppScope
    public interface UserInfoActivitySubcomponent extends AndroidInjector<UserInfoActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<UserInfoActivity> {

        }
    }

    private UserInfoActivityModule() {
        // It cannot have any instances.
    }

    /**
     * The method is never called; Dagger reads its annotations and signature to generate the map
     * entry.
     */
    @Binds
    @IntoMap
    @ClassKey(UserInfoActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(UserInfoActivitySubcomponent.Builder builder);
}
