/*
 * Sets the three BaseMobileActivityVM fields on an existing BindMobileActivityVM, which is the
 * step that newInstance in the factory leaves out. It keeps one provider per field and, on each
 * injectMembers call, resolves them in order and passes the values to the shared setters of
 * BaseMobileMembersInjector.
 */
package com.zalrotia.grapes.usermodule.mvvm.viewmodel.mobile;

import com.google.gson.Gson;

import com.zalrotia.grapes.filecp.storage.UserPreference;
import com.zalrotia.grapes.usermodule.api.CommonService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindMobileMembersInjector implements MembersInjector<BindMobileActivityVM> {
  private final Provider<CommonService> userApi;

  private final Provider<UserPreference> fileStore;

  private final Provider<Gson> gson;

  public BindMobileMembersInjector(Provider<CommonService> userApi,
      Provider<UserPreference> fileStore, Provider<Gson> gson) {
    this.userApi = userApi;
    this.fileStore = fileStore;
    this.gson = gson;
  }

  public static MembersInjector<BindMobileActivityVM> create(
      Provider<CommonService> userApi, Provider<UserPreference> fileStore, Provider<Gson> gson) {
    return new BindMobileMembersInjector(userApi, fileStore, gson);
  }

  @Override
  public void injectMembers(BindMobileActivityVM instance) {
    injectFields(instance);
  }

  /**
   * Running this again resolves the providers anew and overwrites the values written earlier.
   */
  public void injectFields(BindMobileActivityVM instance) {
    BaseMobileMembersInjector.setUserApi(instance, userApi.get());
    BaseMobileMembersInjector.setFileStore(instance, fileStore.get());
    BaseMobileMembersInjector.setGson(instance, gson.get());
  }
}
