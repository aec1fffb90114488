/*
 * Fills the commonService, userPreference and gson fields of a BaseMobileActivityVM after the
 * object already exists. injectMembers resolves each provider once and writes the value straight
 * into its field through a static setter. The other factories and injectors in this package reuse
 * these setters, so their view model subtypes get the same three fields filled.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile;

import com.google.gson.Gson;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMobileMembersInjector implements MembersInjector<BaseMobileActivityVM> {
  private final Provider<CommonService> userApi;

  private final Provider<UserPreference> fileStore;

  private final Provider<Gson> gson;

  public BaseMobileMembersInjector(Provider<CommonService> userApi,
      Provider<UserPreference> fileStore, Provider<Gson> gson) {
    this.userApi = userApi;
    this.fileStore = fileStore;
    this.gson = gson;
  }

  public static MembersInjector<BaseMobileActivityVM> create(
      Provider<CommonService> userApi, Provider<UserPreference> fileStore, Provider<Gson> gson) {
    return new BaseMobileMembersInjector(userApi, fileStore, gson);
  }

  @Override
  public void injectMembers(BaseMobileActivityVM instance) {
    injectFields(instance);
  }

  public void injectFields(BaseMobileActivityVM instance) {
    setUserApi(instance, userApi.get());
    setFileStore(instance, fileStore.get());
    setGson(instance, gson.get());
  }

  /**
   * Static and needs no injector object, so subtype factories can call it. It writes the field
   * directly, which means the target's constructor has already finished and never sees this value.
   */
  public static void setUserApi(BaseMobileActivityVM instance, CommonService userApi) {
    instance.commonService = userApi;
  }

  public static void setFileStore(BaseMobileActivityVM instance, UserPreference fileStore) {
    instance.userPreference = fileStore;
  }

  public static void setGson(BaseMobileActivityVM instance, Gson gson) {
    instance.gson = gson;
  }
}
