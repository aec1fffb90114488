/*
 * Dagger factory that builds a new NetStatusHelperImpl on each get() from the Context taken from
 * contextProvider. newContextDataSource does the same with a Context the caller already holds.
 */
package com.zalrotia.grapes.netcp.connect;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextDataSource_Factory implements Factory<NetStatusHelperImpl> {
  private final Provider<Context> contextProvider;
  
  public ContextDataSource_Factory(Provider<Context> contextProvider) {  
    this.contextProvider = contextProvider;
  }

  @Override
  public NetStatusHelperImpl get() {  
    return new NetStatusHelperImpl(contextProvider.get());
  }

  public static ContextDataSource_Factory create(Provider<Context> contextProvider) {  
    return new ContextDataSource_Factory(contextProvider);
  }

  public static NetStatusHelperImpl newContextDataSource(Context context) {  
    return new NetStatusHelperImpl(context);
  }
}
