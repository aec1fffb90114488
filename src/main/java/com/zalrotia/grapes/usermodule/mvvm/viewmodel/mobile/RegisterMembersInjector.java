/*
 * Completes a RegisterActivityVM built elsewhere, for example by newInstance, by setting the
 * commonService, userPreference and gson fields it inherits from BaseMobileActivityVM. Each
 * injectMembers call takes one value from each of its three providers and passes it to the setters
 * of BaseMobileMembersInjector, so the field writes stay in one place for both view models here.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile;

import com.google.gson.Gson;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterMembersInjector implements MembersInjector<RegisterActivityVM> {
  private final Provider<CommonService> userApi;

  private final Provider<UserPreference> fileStore;

  private final Provider<Gson> gson;

  public RegisterMembersInjector(Provider<CommonService> userApi,
      Provider<UserPreference> fileStore, Provider<Gson> gson) {
    this.userApi = userApi;
    this.fileStore = fileStore;
    this.gson = gson;
  }

  public static MembersInjector<RegisterActivityVM> create(
      Provider<CommonService> userApi, Provider<UserPreference> fileStore, Provider<Gson> gson) {
    return new RegisterMembersInjector(userApi, fileStore, gson);
  }

  @Override
  public void injectMembers(RegisterActivityVM instance) {
    injectFields(instance);
  }

  /**
   * Resolves in a fixed order, userApi, then fileStore, then gson. Running it again overwrites the
   * fields with fresh provider results.
   */
  public void injectFields(RegisterActivityVM instance) {
    BaseMobileMembersInjector.setUserApi(instance, userApi.get());
    BaseMobileMembersInjector.setFileStore(instance, fileStore.get());
    BaseMobileMembersInjector.setGson(instance, gson.get());
  }
}
