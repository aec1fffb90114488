/*
 * Creates UserListenDataApiImpl objects from a single ListenFactory provider; get goes through
 * createInstance, which resolves the provider and constructs a new object on every call.
 */
package com.zalrotia.grapes.listenmodule.util;

import com.zalrotia.grapes.listenmodule.db.ListenFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsHolderFactory implements Factory<UserListenDataApiImpl> {
  private final Provider<ListenFactory> settingsProvider;

  public SettingsHolderFactory(Provider<ListenFactory> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public UserListenDataApiImpl get() {
    return createInstance();
  }

  public UserListenDataApiImpl createInstance() {
    return new UserListenDataApiImpl(settingsProvider.get());
  }

  public static SettingsHolderFactory create(Provider<ListenFactory> settingsProvider) {
    return new SettingsHolderFactory(settingsProvider);
  }

  /**
   * Constructs the object directly from an existing ListenFactory, with no provider involved.
   */
  public static UserListenDataApiImpl newInstance(ListenFactory settings) {
    return new UserListenDataApiImpl(settings);
  }
}
