/*
 * Dagger factory for FileRepository. get() constructs a new repository around the FileManager
 * obtained from dataSourceProvider on each call, and newFileRepository does the same for a
 * FileManager the caller supplies. ServiceBindingModule binds this repository as NetService.
 */
package com.zalrotia.grapes.netcp.repository;

import com.zalrotia.grapes.filecp.storage.FileManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FileRepository_Factory implements Factory<FileRepository> {
  private final Provider<FileManager> dataSourceProvider;
  
  public FileRepository_Factory(Provider<FileManager> dataSourceProvider) {  
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public FileRepository get() {  
    return new FileRepository(dataSourceProvider.get());
  }

  public static FileRepository_Factory create(Provider<FileManager> dataSourceProvider) {  
    return new FileRepository_Factory(dataSourceProvider);
  }

  public static FileRepository newFileRepository(FileManager dataSource) {  
    return new FileRepository(dataSource);
  }
}
