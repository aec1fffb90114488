/*
 * Adds an injector factory for AlarmClickReceiver to the class-keyed map of AndroidInjector
 * factories, backed by a subcomponent annotated with ReceiverScope.
 */
package com.zalrotia.grapes.wordmodule.inject;

import com.zalrotia.grapes.common.annotation.ReceiverScope;
import com.zalrotia.grapes.wordmodule.receiver.AlarmClickReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = AlarmClickReceiverModule.AlarmClickReceiverSubcomponent.class)
public abstract class AlarmClickReceiverModule {
    /**
     * The module holds only abstract bindings, so no instance of it is ever needed.
     */
    private AlarmClickReceiverModule(){}

    /**
     * The bound builder is the map value: a lookup by AlarmClickReceiver.class creates it, seeds
     * the receiver and builds the subcomponent that injects it.
     */
    @Binds
    @IntoMap
    @ClassKey(AlarmClickReceiver.class)
    abstract AndroidInjector.Factory<?> bindAlarmClickReceiverInjector(AlarmClickReceiverSubcomponent.AlarmClickReceiverSubcomponentBuilder builder);

    @ReceiverScope
    @Subcomponent
    public interface AlarmClickReceiverSubcomponent extends AndroidInjector<AlarmClickReceiver>{

        @Subcomponent.Builder
        abstract class AlarmClickReceiverSubcomponentBuilder extends AndroidInjector.Builder<AlarmClickReceiver>{

        }

    }
}
