/*
 * Creates ListenFileRepository objects around a ListenFileManager for Dagger. get builds a new
 * repository from whatever manager the provider returns, and the static newFileRepository does the
 * same for a manager that the caller passes in.
 */
package com.zalrotia.grapes.listenmodule.repository;

import com.zalrotia.grapes.filecp.storage.ListenFileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FileRepositoryFactory implements Factory<ListenFileRepository> {
  private final Provider<ListenFileManager> fileManagerProvider;

  public FileRepositoryFactory(Provider<ListenFileManager> fileManagerProvider) {
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public ListenFileRepository get() {
    // Nothing is held between calls, so every get call constructs a separate repository.
    return new ListenFileRepository(fileManagerProvider.get());
  }

  public static FileRepositoryFactory create(Provider<ListenFileManager> fileManagerProvider) {
    return new FileRepositoryFactory(fileManagerProvider);
  }

  public static ListenFileRepository newFileRepository(ListenFileManager fileManager) {
    return new ListenFileRepository(fileManager);
  }
}
