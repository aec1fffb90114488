/*
 * Dagger-style factory that builds a PicRepository from a provider of PicFileManager. Both get()
 * and create() build a new repository on every call and take a fresh value from the provider each
 * time.
 */
package com.zalrotia.grapes.wordmodule.pic;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.zalrotia.grapes.filecp.storage.PicFileManager;

/**
 * It implements the raw Factory type, so get() is typed as Object and callers must cast the result
 * to PicRepository.
 */
public final class FileStoreFactory implements Factory {
  private final Provider<PicFileManager> fileProvider;

  public FileStoreFactory(Provider<PicFileManager> fileProvider) {  
    this.fileProvider = fileProvider;
  }

  @Override
  public Object get() {
    return create();
  }

  public PicRepository create() {  
    return new PicRepository(fileProvider.get());
  }

  public static FileStoreFactory create(Provider<PicFileManager> fileProvider) {  
    return new FileStoreFactory(fileProvider);
  }

  /** Proxies {@link PicRepository#PicRepository(PicFileManager)}. */
  public static PicRepository newPicRepository(PicFileManager picFileManager) {
    return new PicRepository(picFileManager);
  }
}
