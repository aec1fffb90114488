/*
 * Dagger members injector for NetStatusBroadCastReceiver. injectMembers takes a NetStatusHelper
 * from the provider and stores it in the receiver's netStatusHelper field through setApiService,
 * which callers can also use directly with a helper they already have.
 */
package com.zalrotia.grapes.netcp.connect;

import com.zalrotia.grapes.netcp._apis_.connect.NetStatusHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiServiceMembersInjector implements MembersInjector<NetStatusBroadCastReceiver> {
  private final Provider<NetStatusHelper> apiService;
  
  public ApiServiceMembersInjector(Provider<NetStatusHelper> apiService) {  
    this.apiService = apiService;
  }

  public static MembersInjector<NetStatusBroadCastReceiver> create(Provider<NetStatusHelper> apiService) {  
    return new ApiServiceMembersInjector(apiService);
  }

  @Override
  public void injectMembers(NetStatusBroadCastReceiver instance) {  
    setApiService(instance, apiService.get());
  }

  public static void setApiService(NetStatusBroadCastReceiver instance, NetStatusHelper apiService) {  
    // This is a direct field write, so it works only while netStatusHelper stays visible from this
    // package.
    instance.netStatusHelper = apiService;
  }
}
