/*
 * Dagger-style factory for VocRepository that takes one provider for VocFileManager and one for
 * UserApi. It also offers a static proxy that builds the repository from values already in hand.
 */
package com.zalrotia.grapes.wordmodule.pic;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.zalrotia.grapes.filecp.storage.VocFileManager;
import com.zalrotia.grapes.usermodule._apis_.arouter.UserApi;

public final class FileStoreUserFactory implements Factory {
  private final Provider<VocFileManager> fileProvider;

  private final Provider<UserApi> userProvider;

  public FileStoreUserFactory(
      Provider<VocFileManager> fileProvider,
      Provider<UserApi> userProvider) {  
    this.fileProvider = fileProvider;
    this.userProvider = userProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  /**
   * The file manager provider is asked first and the user provider second, because Java evaluates
   * arguments left to right. Nothing here caches, so each call returns a distinct VocRepository.
   */
  public VocRepository create() {  
    return new VocRepository(
        fileProvider.get(), 
        userProvider.get());
  }

  /**
   * The static create wraps two providers into a new factory, while the no-argument instance
   * create builds the product. The two share a name but return different types.
   */
  public static FileStoreUserFactory create(
      Provider<VocFileManager> fileProvider,
      Provider<UserApi> userProvider) {  
    return new FileStoreUserFactory(fileProvider, userProvider);
  }

  /** Proxies {@link VocRepository#VocRepository(VocFileManager, UserApi)}. */
  public static VocRepository newVocRepository(
      VocFileManager vocFileManager, UserApi userApi) {
    return new VocRepository(vocFileManager, userApi);
  }
}
