/*
 * Has Dagger generate a ReceiverScope subcomponent and map entry so dagger.android can inject
 * NetStatusBroadCastReceiver instances.
 */
package com.zalrotia.grapes.netcp.injection.module;

import com.zalrotia.grapes.common.annotation.ReceiverScope;
import com.zalrotia.grapes.netcp.connect.NetStatusBroadCastReceiver;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class NetcpActivityContributionModule {

    @ReceiverScope
    @ContributesAndroidInjector()
    public abstract NetStatusBroadCastReceiver contributeNetStatusBroadCastReceiverInjector();

}
