package com.zalrotia.grapes.homeworkmodule.util;

import com.zalrotia.grapes.homeworkmodule.api.CommonService;
import com.zalrotia.grapes.homeworkmodule.cache.HomeworkFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces UploadFinishHomeworkWorker.Factory, not a worker.
 */
public final class UploadFinishHomeworkWorkerFactory implements Factory<UploadFinishHomeworkWorker.Factory> {
  private final Provider<HomeworkFactory> homeworkStoreProvider;

  private final Provider<CommonService> homeworkApiProvider;

  public UploadFinishHomeworkWorkerFactory(Provider<HomeworkFactory> homeworkStoreProvider,
      Provider<CommonService> homeworkApiProvider) {
    this.homeworkStoreProvider = homeworkStoreProvider;
    this.homeworkApiProvider = homeworkApiProvider;
  }

  @Override
  public UploadFinishHomeworkWorker.Factory get() {
    // The providers themselves are handed over, not their values. This class never calls get() on
    // them, so the store and CommonService are resolved only when Factory does.
    return new UploadFinishHomeworkWorker.Factory(homeworkStoreProvider, homeworkApiProvider);
  }

  public static UploadFinishHomeworkWorkerFactory create(
      Provider<HomeworkFactory> homeworkStoreProvider,
      Provider<CommonService> homeworkApiProvider) {
    return new UploadFinishHomeworkWorkerFactory(homeworkStoreProvider, homeworkApiProvider);
  }

  public static UploadFinishHomeworkWorker.Factory newInstance(
      Provider<HomeworkFactory> homeworkStoreProvider,
      Provider<CommonService> homeworkApiProvider) {
    return new UploadFinishHomeworkWorker.Factory(homeworkStoreProvider, homeworkApiProvider);
  }
}
