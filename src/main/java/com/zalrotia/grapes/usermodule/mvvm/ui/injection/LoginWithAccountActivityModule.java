/*
 * Registers LoginWithAccountActivity for member injection by declaring its subcomponent and
 * binding that subcomponent's builder into the dagger.android factory map under the activity's
 * class.
 */
package com.zalrotia.grapes.usermodule.mvvm.ui.injection;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.usermodule.mvvm.ui.LoginWithAccountActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * @desc Register to AndroidInjection pool.
 */
@Module(subcomponents = LoginWithAccountActivityModule.LoginWithAccountActivitySubcomponent.class)
public abstract class LoginWithAccountActivityModule {
    @Subcomponent
    @AppScope
    public interface LoginWithAccountActivitySubcomponent extends AndroidInjector<LoginWithAccountActivity> {
        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<LoginWithAccountActivity> {

        }
    }

    private LoginWithAccountActivityModule() {
        // It cannot have any instances.
    }

    /**
     * The key is the class object LoginWithAccountActivity.class, and the lookup is made with the
     * runtime class of the activity being injected, so only that exact class matches this entry.
     */
    @Binds
    @IntoMap
    @ClassKey(LoginWithAccountActivity.class)
    abstract AndroidInjector.Factory<?> bindFactory(LoginWithAccountActivitySubcomponent.Builder builder);
}
