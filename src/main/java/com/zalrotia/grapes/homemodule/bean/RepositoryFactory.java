/*
 * Supplies HomeRepository instances under Dagger's Factory contract, holding one provider per
 * constructor dependency: an Android Context, three file managers, a CommonCache, a CommonService
 * and Gson. get delegates to createRepository, which resolves all seven providers on each call and
 * builds a new repository. This class keeps no instance of its own; whether the dependencies
 * themselves are shared depends on how each provider is scoped. The static overloads either wrap
 * seven providers in a new factory or construct one repository straight from resolved values.
 */
package com.zalrotia.grapes.homemodule.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.zalrotia.grapes.filecp.storage.FileManager;
import com.zalrotia.grapes.filecp.storage.PicFileManager;
import com.zalrotia.grapes.filecp.storage.VocFileManager;
import com.zalrotia.grapes.homemodule.api.CommonCache;
import com.zalrotia.grapes.homemodule.api.CommonService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<HomeRepository> {
  private final Provider<Context> context;

  private final Provider<FileManager> fileStore;

  private final Provider<PicFileManager> cacheStore;

  private final Provider<VocFileManager> fileManager;

  private final Provider<CommonCache> commonCache;

  private final Provider<CommonService> homeApi;

  private final Provider<Gson> gson;

  public RepositoryFactory(
      Provider<Context> context,
      Provider<FileManager> fileStore,
      Provider<PicFileManager> cacheStore,
      Provider<VocFileManager> fileManager,
      Provider<CommonCache> commonCache,
      Provider<CommonService> homeApi,
      Provider<Gson> gson) {
    this.context = context;
    this.fileStore = fileStore;
    this.cacheStore = cacheStore;
    this.fileManager = fileManager;
    this.commonCache = commonCache;
    this.homeApi = homeApi;
    this.gson = gson;
  }

  @Override
  public HomeRepository get() {
    return createRepository();
  }

  /**
   * Provider order must follow HomeRepository's constructor: Context, FileManager, PicFileManager,
   * VocFileManager, CommonCache, CommonService, Gson, which makes seven get calls per repository.
   */
  public HomeRepository createRepository() {
    return new HomeRepository(
        context.get(),
        fileStore.get(),
        cacheStore.get(),
        fileManager.get(),
        commonCache.get(),
        homeApi.get(),
        gson.get());
  }

  public static RepositoryFactory create(Provider<Context> context,
                                         Provider<FileManager> fileStore,
                                         Provider<PicFileManager> cacheStore,
                                         Provider<VocFileManager> fileManager,
                                         Provider<CommonCache> commonCache,
                                         Provider<CommonService> homeApi,
                                         Provider<Gson> gson) {
    return new RepositoryFactory(context, fileStore,
            cacheStore,
            fileManager,
            commonCache,
            homeApi,
            gson);
  }

  /**
   * Builds the repository without providers; the CommonService argument is named apiService here
   * but fills the same constructor slot that homeApi fills in createRepository.
   */
  public static HomeRepository create(Context context,
                                      FileManager fileStore,
                                      PicFileManager cacheStore,
                                      VocFileManager fileManager,
                                      CommonCache commonCache,
                                      CommonService apiService,
                                      Gson gson) {
    return new HomeRepository(
            context,
            fileStore,
            cacheStore,
            fileManager,
            commonCache,
            apiService,
            gson);
  }
}
