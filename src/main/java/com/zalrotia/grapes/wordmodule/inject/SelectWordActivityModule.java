package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.common.annotation.AppScope;
import com.zalrotia.grapes.wordmodule.mvvm.ui.activity.SelectWordActivity;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragmentinjection.IContributionModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragmentinjection.KContributionModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragmentinjection.MContributionModule;
import com.zalrotia.grapes.wordmodule.mvvm.ui.fragmentinjection.OContributionModule;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = SelectWordActivityModule.SelectWordActivitySubcomponent.class)
public abstract class SelectWordActivityModule {
    private SelectWordActivityModule(){}

    /**
     * The map key must be exactly SelectWordActivity.class, because lookup uses the runtime class
     * of the injected instance.
     */
    @Binds
    @IntoMap
    @ClassKey(SelectWordActivity.class)
    abstract AndroidInjector.Factory<?> bindSelectWordActivityInjector(SelectWordActivitySubcomponent.SelectWordActivitySubcomponentBuilder builder);

    /**
     * The four contribution modules are installed only here, so their bindings reach
     * SelectWordActivity's graph and no other activity's.
     */
    @AppScope
    @Subcomponent(modules = {
            KContributionModule.class,
            IContributionModule.class,
            MContributionModule.class,
            OContributionModule.class
    })
    public interface SelectWordActivitySubcomponent extends AndroidInjector<SelectWordActivity> {

        // Left empty because AndroidInjector.Builder already supplies seedInstance and build,
        // which bind the activity into this graph.
        @Subcomponent.Builder
        abstract class SelectWordActivitySubcomponentBuilder extends AndroidInjector.Builder<SelectWordActivity> {

        }
    }
}
