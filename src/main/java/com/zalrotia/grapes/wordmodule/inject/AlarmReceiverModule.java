/*
 * Adds an injector factory for AlarmReceiver to the class-keyed map of AndroidInjector factories,
 * backed by a subcomponent annotated with ReceiverScope.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.common.annotation.ReceiverScope;
import com.zalrotia.grapes.wordmodule.receiver.AlarmReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AlarmReceiverModule.AlarmReceiverSubcomponent.class)
public abstract class AlarmReceiverModule {
    private AlarmReceiverModule(){}

    /**
     * Listing the subcomponent in the module annotation makes its builder available here, and
     * under the ClassKey that builder becomes the map entry used to inject AlarmReceiver
     * instances.
     */
    @Binds
    @IntoMap
    @ClassKey(AlarmReceiver.class)
    abstract AndroidInjector.Factory<?> bindAlarmReceiverInjector(AlarmReceiverSubcomponent.AlarmReceiverSubcomponentBuilder builder);

    @ReceiverScope
    @Subcomponent
    public interface AlarmReceiverSubcomponent extends AndroidInjector<AlarmReceiver> {

        @Subcomponent.Builder
        abstract class AlarmReceiverSubcomponentBuilder extends AndroidInjector.Builder<AlarmReceiver> {

        }

    }

}
