/*
 * Declares a Dagger subcomponent that injects NetStatusBroadCastReceiver under ReceiverScope. It
 * puts the subcomponent's builder into the multibound map of AndroidInjector factories, keyed by
 * the receiver class. dagger.android looks up that map by the receiver's class to find the builder
 * that creates the subcomponent and injects the receiver.
 */
package com.zalrotia.grapes.netcp.injection.module;

import com.zalrotia.grapes.common.annotation.ReceiverScope;
import com.zalrotia.grapes.netcp.connect.NetStatusBroadCastReceiver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = {NetcpActivityBindingModule.NetcpActivitySubcomponent.class})
public abstract class NetcpActivityBindingModule {

    @Subcomponent
    @ReceiverScope
    public interface NetcpActivitySubcomponent extends AndroidInjector<NetStatusBroadCastReceiver> {
        @Subcomponent.Builder
        abstract class NetcpActivitySubcomponentBuilder extends AndroidInjector.Builder<NetStatusBroadCastReceiver> {

        }
    }

    private NetcpActivityBindingModule(){

    }

    @Binds
    @IntoMap
    @ClassKey(NetStatusBroadCastReceiver.class)
    abstract AndroidInjector.Factory<?> bindInjectorFactory(NetcpActivitySubcomponent.NetcpActivitySubcomponentBuilder builder);

}
