/*
 * Dagger module binding netcp interfaces to implementations: NetStatusHelper to
 * NetStatusHelperImpl and NetService to FileRepository, each kept once per ActivityScope
 * component. Including NetcpActivityContributionModule also brings in the injector for
 * NetStatusBroadCastReceiver.
 */
package com.zalrotia.grapes.netcp.binding;

import com.zalrotia.grapes.common.annotation.ActivityScope;
import com.zalrotia.grapes.netcp.connect.NetStatusHelperImpl;
import com.zalrotia.grapes.netcp.injection.module.NetcpActivityContributionModule;
import com.zalrotia.grapes.netcp.repository.FileRepository;
import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;
import com.zalrotia.grapes.netcp._apis_.service.NetService;

import dagger.Binds;
import dagger.Module;

@Module(includes = NetcpActivityContributionModule.class)
public abstract class ServiceBindingModule {

    @ActivityScope
    @Binds
    abstract NetStatusHelper bindNetStatusHelper(NetStatusHelperImpl netStatusHelper);

    @ActivityScope
    @Binds
    abstract NetService bindNetService(FileRepository repository);

}
